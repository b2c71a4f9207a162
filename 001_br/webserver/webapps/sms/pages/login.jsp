<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:text name="login.titulo"/></title>
<link rel="stylesheet" href="${pageContext.request.contextPath}/css/sms.css"/>
<script>var ctx = '${pageContext.request.contextPath}';</script>
<script src="${pageContext.request.contextPath}/js/sms.js"></script>
</head>
<body>
<div class="container login">
	<h3><s:text name="login.titulo"/></h3>
	<form id="formLogin" method="post" action="${pageContext.request.contextPath}/checaSenha.action"
		onsubmit="this.elements['configuracoes.senha'].value = btoa(unescape(encodeURIComponent(document.getElementById('senha').value))); return true;">
		<label for="senha"><s:text name="configuracoes.senha"/></label>
		<input type="password" id="senha" autofocus/>
		<input type="hidden" name="configuracoes.senha"/>
		<button type="submit" id="entrar" class="btn btn-info"><s:text name="login.entrar"/></button>
	</form>
	<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
</div>
</body>
</html>
