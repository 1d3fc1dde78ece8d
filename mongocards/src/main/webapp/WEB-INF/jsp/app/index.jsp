<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Schede</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Collezioni</h1>
<ul>
<c:forEach var="collection" items="${collections}">
<li><a href="collection.srvl?collName=${collection.name}"><c:out value="${collection.description}"/></a></li>
</c:forEach>
</ul>
<p><a href="../admin/index.srvl">Amministrazione</a></p>
</body></html>
