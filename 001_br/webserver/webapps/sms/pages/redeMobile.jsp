<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.rede"/></h4>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<table id="redes">
	<tr><th>IP</th><th><s:text name="campo.porta"/></th><th><s:text name="rede.tipo"/></th><th>QR</th></tr>
	<s:iterator value="listRedePV">
		<tr><td><s:property value="ip"/></td><td><s:property value="porta"/></td><td><s:property value="tipoRede"/></td>
			<td><img src="imagens/qrmobile/<s:property value="nomeArquivoQR"/>" height="80"/></td></tr>
	</s:iterator>
	<s:if test="listRedePV == null || listRedePV.isEmpty()"><tr><td colspan="4"><s:text name="lista.vazia"/></td></tr></s:if>
</table>
