<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<input type="hidden" name="controleBean.paginaAtual" value="<s:property value="controleBean.paginaAtual"/>"/>
<s:if test="controleBean != null && controleBean.qtdPaginas > 1">
<div class="paginacao">
	<s:iterator begin="1" end="controleBean.qtdPaginas" var="pagina">
		<s:if test="#pagina == controleBean.paginaAtual"><strong><s:property value="#pagina"/></strong></s:if>
		<s:else><a href="#" class="pagina" onclick="return paginar(document.getElementById('funcaoPaginacao').textContent, <s:property value="#pagina"/>)"><s:property value="#pagina"/></a></s:else>
	</s:iterator>
</div>
</s:if>
