<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<script>
	// menus
	var menumonitor = "<s:text name="menu.monitor"/>";
	var menulog = "<s:text name="menu.log"/>";
	var menuopcoes = "<s:text name="menu.opcoes"/>";
	var menumobile = "<s:text name="menu.mobile"/>";
	//  - Monitor
	var smopcoesdigital = "<s:text name="opcoes.digital"/>";
	var smopcoesblock = "<s:text name="opcoes.block"/>";
	var smopcoesclients = "<s:text name="opcoes.clients"/>";
	var smopcoescontrole = "<s:text name="opcoes.controle"/>";
	var smopcoesagenda = "<s:text name="opcoes.agenda"/>";
	//  - Mobile
	var smopcoesusuariomobile = "<s:text name="opcoes.usumobile"/>";
	//  - Log
	var smopcoesdatalog = "<s:text name="opcoes.datalog"/>";
	var smopcoeseventlog = "<s:text name="opcoes.eventlog"/>";
	var smopcoeslogProcesso = "<s:text name="opcoes.logProcesso"/>";
	var smopcoestesteAut = "<s:text name="opcoes.testeAut"/>";
	var smarquivohistorico = "<s:text name="arquivo.historico"/>";
	//  - Configurações
	var smopcoesgeral = "<s:text name="opcoes.geral"/>";
	var smopcoesbroadcast = "<s:text name="opcoes.broadcast"/>";
	var smopcoesshutdown = "<s:text name="opcoes.shutdown"/>";
	var smopcoespopup = "<s:text name="opcoes.popup"/>";
	var smopcoesalerta24h = "Alerta 24h";
	var smopcoesinternet = "Internet";
	var smopcoeslog = "Logs";
</script>
<jsp:include page="menuComum.jsp"/>
