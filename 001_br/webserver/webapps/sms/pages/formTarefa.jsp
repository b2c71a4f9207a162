<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="agendaEventos.cadastrarTarefa"/></h4>
<s:if test="mensagemErro != null"><div class="msgErro" id="mensagemErro"><s:property value="mensagemErro"/></div></s:if>
<form id="formTarefa" action="salvarTarefa.action" method="post" onsubmit="return enviar(this)">
	<input type="hidden" name="agendaTarefaForm.id" value="<s:property value="agendaTarefaForm.id"/>"/>
	<p><label for="dataTarefa"><s:text name="agendaEventos.dataEvento"/> <s:text name="agendaEventos.horaEvento"/></label>
	<input type="text" id="dataTarefa" name="agendaTarefaForm.data" value="<s:property value="agendaTarefaForm.data"/>" placeholder="<s:text name="filtro.formatoData"/>"/></p>
	<p><label for="frequenciaTarefa"><s:text name="agendaEventos.frequencia"/></label>
	<s:select id="frequenciaTarefa" name="agendaTarefaForm.frequencia" list="frequencias" listKey="value" listValue="label"/></p>
	<p><strong><s:text name="agendaEventos.Evento"/></strong></p>
	<s:iterator value="eventosBateria">
		<label><input type="radio" name="agendaTarefaForm.tipoEvento" value="<s:property value="value"/>" onclick="tipoTarefa(this.value)" <s:if test="value == agendaTarefaForm.tipoEvento">checked</s:if>/> <s:property value="label"/></label><br/>
	</s:iterator>
	<s:iterator value="eventosUps">
		<label><input type="radio" name="agendaTarefaForm.tipoEvento" value="<s:property value="value"/>" onclick="tipoTarefa(this.value)" <s:if test="value == agendaTarefaForm.tipoEvento">checked</s:if>/> <s:property value="label"/></label><br/>
	</s:iterator>
	<p><label for="duracaoTarefa"><s:text name="agendaEventos.duracao"/></label>
	<input type="text" id="duracaoTarefa" name="agendaTarefaForm.duracao" value="<s:property value="agendaTarefaForm.duracao"/>" size="4" onkeyup="FiltroNum(this)"/> <s:text name="configuracoes.minutos"/></p>
	<p><label for="dataFinalTarefa"><s:text name="agendaEventos.ligar"/></label>
	<input type="text" id="dataFinalTarefa" name="agendaTarefaForm.dataFinal" value="<s:property value="agendaTarefaForm.dataFinal"/>" placeholder="<s:text name="filtro.formatoData"/>"/></p>
	<button type="submit" id="salvarTarefa" class="btn btn-info"><s:text name="botao.salvar"/></button>
	<a href="#" onclick="return listarAgendaEventos(1)"><s:text name="botao.voltar"/></a>
</form>
