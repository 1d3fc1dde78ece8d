<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Amministrazione</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Campo della collezione <c:out value="${collection.name}"/></h1>
<form method="post" action="createfield.srvl">
<input type="hidden" name="collname" value="<c:out value='${collection.name}'/>">
<label>Nome del campo <input type="text" name="fieldname"></label>
<button type="submit">Invia</button>
</form>
<p><a href="index.srvl">Collezioni</a></p>
</body></html>
