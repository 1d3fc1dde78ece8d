<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Schede</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1><c:out value="${collection.description}"/></h1>
<table>
<tr><c:forEach var="field" items="${collection.listableFields.map.values()}"><th><c:out value="${field.label}"/></th></c:forEach><th></th></tr>
<c:forEach var="record" items="${records}">
<tr><c:forEach var="field" items="${collection.listableFields.map.values()}"><cards:field field="${field}" value="${record.map[field.name]}" env="TABLE"/></c:forEach>
<td><a href="deleteelement.srvl?collName=${collection.name}&amp;id=${record.id}">elimina</a></td></tr>
</c:forEach>
</table>
<p>
<c:if test="${hasprev}"><a href="collection.srvl?collName=${collection.name}&amp;page=${page - 1}">precedenti</a></c:if>
<c:if test="${hasnext}"><a href="collection.srvl?collName=${collection.name}&amp;page=${page + 1}">successive</a></c:if>
</p>
<p><a href="addelement.srvl?collName=${collection.name}">Nuova scheda</a> | <a href="index.srvl">Collezioni</a></p>
</body></html>
