<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<script>
	// itens comuns aos dois menus
	var smopcoesmensagens = "<s:text name="opcoes.mensagens"/>";
	var smopcoesemails = "<s:text name="opcoes.emails"/>";
	var smopcoesgateway = "<s:text name="opcoes.gateway"/>";
	var smopcoesrede = "<s:text name="opcoes.rede"/>";
	if (typeof smopcoescontrole == 'undefined') { var smopcoescontrole = "<s:text name="opcoes.controle"/>"; }
	if (typeof smopcoesagenda == 'undefined') { var smopcoesagenda = "<s:text name="opcoes.agenda"/>"; }
</script>
