<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Schede</title></head><body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1>Nuova scheda: <c:out value="${collection.description}"/></h1>
<form method="post" action="addelement.srvl">
<input type="hidden" name="collName" value="<c:out value='${collection.name}'/>">
<c:forEach var="field" items="${collection.formFields.map.values()}">
<div><cards:field field="${field}" value="${record.map[field.name]}" env="FORM" edit="true" raw="true"/></div>
</c:forEach>
<button type="submit">Salva</button>
</form>
<p><a href="collection.srvl?collName=${collection.name}">Elenco</a></p>
</body></html>
