<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<div class="msgErro" id="erro">
	<s:text name="erro.pagina"/>
	<s:if test="mensagemErro != null"><br/><s:property value="mensagemErro"/></s:if>
	<s:actionerror/><s:fielderror/>
</div>
