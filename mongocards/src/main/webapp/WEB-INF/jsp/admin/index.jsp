<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Amministrazione</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Collezioni</h1>
<ul>
<c:forEach var="collection" items="${collections}">
<li><c:out value="${collection.name}"/>:
<a href="editcollection.srvl?collName=${collection.name}">campi</a>
<a href="createfield.srvl?collName=${collection.name}">cerca campo</a>
<a href="deletecollection.srvl?collName=${collection.name}">elimina</a></li>
</c:forEach>
</ul>
<p><a href="createcollection.srvl">Nuova collezione</a> | <a href="../app/index.srvl">Schede</a></p>
</body></html>
