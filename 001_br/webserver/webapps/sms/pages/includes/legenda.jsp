<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<div class="col-md-12 legenda">
	<span class="DigitalMin"><s:text name="legenda.minimo"/></span>
	<span class="DigitalValor"><s:text name="legenda.valor"/></span>
	<span class="DigitalMax"><s:text name="legenda.maximo"/></span>
</div>
