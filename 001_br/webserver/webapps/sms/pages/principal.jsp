<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html lang="${sessionScope.LINGUA_JS}">
<head>
<meta charset="UTF-8">
<title><s:property value="configuracoes.deployName"/> <s:property value="pvVersao"/></title>
<link rel="stylesheet" href="${pageContext.request.contextPath}/css/sms.css"/>
<script>var ctx = '${pageContext.request.contextPath}';</script>
<script src="${pageContext.request.contextPath}/js/sms.js"></script>
</head>
<body onload="iniciaPrincipal()">
<div class="cabecalho">
	<span id="modelo"><s:property value="informacoes.modelo"/></span>
	<span id="versao"><s:property value="informacoes.versao"/></span>
	<span id="estadoConexao"><s:if test="estadoConexao == 1"><s:text name="status.conectado"/></s:if><s:else><s:text name="status.desconectado"/></s:else></span>
	<s:if test="usuarioAceitouVersoesTermosUso == false || usuarioAceitouVersoesPoliticasPrivacidade == false">
		<span id="termos"><s:text name="principal.termosPendentes"/> <s:property value="ultimaVersaoTermosUsoAlerta"/> / <s:property value="ultimaVersaoPoliticasPrivacidadeAlerta"/></span>
	</s:if>
	<s:if test="qrCodeLinkTermosPoliticasAlerta != null"><img id="qrTermos" height="60" src="data:image/png;base64,<s:property value="qrCodeLinkTermosPoliticasAlerta"/>"/></s:if>
	<a href="${pageContext.request.contextPath}/exportReportPVD" id="relatorio"><s:text name="principal.relatorio"/></a>
</div>
<ul id="menu" class="nav"></ul>
<jsp:include page="${sessionScope.menu}"/>
<div id="status" class="status"></div>
<div id="conteudo" class="conteudo"></div>
<div class="rodape">&copy; <s:property value="anoCopyRight"/> <s:property value="smsEmail"/></div>
</body>
</html>
