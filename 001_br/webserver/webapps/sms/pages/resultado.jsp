<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<div id="resultado">
<s:if test="msg != null && msg != ''"><div class="msgSucesso" id="msg"><s:property value="msg"/></div></s:if>
<s:if test="mensagemSucesso != null"><div class="msgSucesso" id="mensagemSucesso"><s:property value="mensagemSucesso"/></div></s:if>
<s:if test="erro != null && erro != ''"><div class="msgErro" id="erro"><s:property value="erro"/></div></s:if>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<s:if test="msgAlert != null"><div class="msgErro" id="msgAlert"><s:property value="msgAlert"/> <a href="login.action"><s:text name="login.entrar"/></a></div></s:if>
<s:if test="mudouLingua"><div id="mudouLingua"><a href="telaPrincipal.action"><s:text name="configuracoes.recarregar"/></a></div></s:if>
</div>
