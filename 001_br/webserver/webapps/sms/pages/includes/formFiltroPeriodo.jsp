<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<div class="row filtroPeriodo">
	<label for="dataInicio"><s:text name="filtro.dataInicio"/></label>
	<input type="text" name="dataInicio" id="dataInicio" value="<s:property value="dataInicio"/>" placeholder="<s:text name="filtro.formatoData"/>"/>
	<label for="dataFim"><s:text name="filtro.dataFim"/></label>
	<input type="text" name="dataFim" id="dataFim" value="<s:property value="dataFim"/>" placeholder="<s:text name="filtro.formatoData"/>"/>
	<s:if test="mensagemErro != null"><span class="msgErro"><s:property value="mensagemErro"/></span></s:if>
</div>
