<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Schede</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Eliminare la scheda?</h1>
<c:forEach var="field" items="${collection.formFields.map.values()}">
<div><cards:field field="${field}" value="${record.map[field.name]}" env="FORM" edit="false"/></div>
</c:forEach>
<form method="post" action="deleteelement.srvl">
<input type="hidden" name="collName" value="<c:out value='${collection.name}'/>">
<input type="hidden" name="id" value="${record.id}">
<button type="submit">Elimina</button>
</form>
<p><a href="collection.srvl?collName=${collection.name}">Elenco</a></p>
</body></html>
