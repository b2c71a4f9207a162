<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.datalog"/></h4>
<s:set var="funcaoPaginacao" value="'filtrarLogDados(document.getElementById(\'filtroDadosForm\'), [pagina])'"/>
<jsp:include page="includes/formPaginacao.jsp"/>
<form id="filtroDadosForm" onsubmit="return false">
<s:if test="logDadosTri != null && !logDadosTri.isEmpty()">
<table id="logDados">
	<tr><th><s:text name="datalog.datal"/></th><th><s:text name="datalog.hora"/></th>
		<th><s:text name="datalog.tensaoEntradaR"/></th><th><s:text name="datalog.tensaoEntradaS"/></th><th><s:text name="datalog.tensaoEntradaT"/></th>
		<th><s:text name="datalog.tensaoSaidaR"/></th><th><s:text name="datalog.tensaoSaidaS"/></th><th><s:text name="datalog.tensaoSaidaT"/></th>
		<th><s:text name="datalog.potenciaSaidaR"/></th><th><s:text name="datalog.potenciaSaidaS"/></th><th><s:text name="datalog.potenciaSaidaT"/></th>
		<th><s:text name="datalog.frequenciaSaida"/></th><th><s:text name="datalog.temperatura"/></th><th><s:text name="datalog.bateria"/></th></tr>
	<s:iterator value="logDadosTri">
		<tr><td><s:property value="dataDia"/></td><td><s:property value="dataHora"/></td>
			<td><s:property value="tensaoEntradaR"/></td><td><s:property value="tensaoEntradaS"/></td><td><s:property value="tensaoEntradaT"/></td>
			<td><s:property value="tensaoSaidaR"/></td><td><s:property value="tensaoSaidaS"/></td><td><s:property value="tensaoSaidaT"/></td>
			<td><s:property value="potenciaSaidaR"/></td><td><s:property value="potenciaSaidaS"/></td><td><s:property value="potenciaSaidaT"/></td>
			<td><s:property value="frequenciaSaida"/></td><td><s:property value="temperatura"/></td><td><s:property value="porcentagemTensaoBateria"/></td></tr>
	</s:iterator>
</table>
</s:if>
<s:else>
<table id="logDados">
	<tr><th><s:text name="datalog.datal"/></th><th><s:text name="datalog.hora"/></th><th><s:text name="datalog.tensaoEntrada"/></th>
		<th><s:text name="datalog.tensaoSaida"/></th><th><s:text name="datalog.frequencia"/></th><th><s:text name="datalog.temperatura"/></th>
		<th><s:text name="datalog.potencia"/></th><th><s:text name="datalog.bateria"/></th></tr>
	<s:iterator value="logDados">
		<tr><td><s:if test="lingua == 2"><s:property value="dataDiaUS"/></td><td><s:property value="dataHoraUS"/></s:if><s:else><s:property value="dataDia"/></td><td><s:property value="dataHora"/></s:else></td>
			<td><s:property value="tensaoEntrada"/></td><td><s:property value="tensaoSaida"/></td><td><s:property value="frequenciaSaida"/></td>
			<td><s:property value="temperatura"/></td><td><s:property value="potenciaSaida"/></td><td><s:property value="porcentagemTensaoBateria"/></td></tr>
	</s:iterator>
</table>
</s:else>
<jsp:include page="includes/paginacao.jsp"/>
<jsp:include page="includes/formFiltroPeriodo.jsp"/>
<button class="btn btn-info" onclick="filtrarLogDados(this.form, 1);"><s:text name="logeventos.filtro"/></button>
<button class="btn btn-info" id="exportarDados" onclick="redirectExportarLogDados();"><s:text name="logeventos.gerarcsv"/></button>
<button class="btn btn-info" id="limparDados" onclick="redirectLimparLogDados();"><s:text name="logeventos.limpar"/></button>
</form>
