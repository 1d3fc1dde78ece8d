<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Amministrazione</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Collezione <c:out value="${collection.name}"/></h1>
<table>
<tr><th>Nome</th><th>Etichetta</th><th>Tipo</th></tr>
<c:forEach var="field" items="${collection.fields.map.values()}">
<tr><td><c:out value="${field.name}"/></td><td><c:out value="${field.label}"/></td><td><c:out value="${field.type.name}"/></td></tr>
</c:forEach>
</table>
<p><a href="createfield.srvl?collName=${collection.name}">Cerca campo</a> | <a href="index.srvl">Collezioni</a></p>
</body></html>
