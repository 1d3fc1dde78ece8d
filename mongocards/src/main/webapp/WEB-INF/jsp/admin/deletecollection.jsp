<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Amministrazione</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Eliminare la collezione <c:out value="${collection.name}"/>?</h1>
<form method="post" action="deletecollection.srvl">
<input type="hidden" name="collname" value="<c:out value='${collection.name}'/>">
<button type="submit">Elimina</button>
</form>
<p><a href="index.srvl">Collezioni</a></p>
</body></html>
