<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Amministrazione</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Nuova collezione</h1>
<form method="post" action="createcollection.srvl">
<label>Nome <input type="text" name="collname" value="<c:out value='${collection.name}'/>"></label>
<button type="submit">Crea</button>
</form>
<p><a href="index.srvl">Collezioni</a></p>
</body></html>
