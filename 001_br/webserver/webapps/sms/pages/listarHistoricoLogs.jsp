<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="arquivo.historico"/></h4>
<ul>
	<li><a href="#" id="historicoDados" onclick="return carregar('listarHistorico.action?tipoLog=dado')"><s:text name="opcoes.datalog"/></a></li>
	<li><a href="#" id="historicoEventos" onclick="return carregar('listarHistorico.action?tipoLog=evento')"><s:text name="opcoes.eventlog"/></a></li>
</ul>
