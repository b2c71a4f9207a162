/* Web interface: loads each page into the main page (#conteudo) and holds the functions the
   pages call. Plain JavaScript, no library. */
var ctx = window.ctx || '';

function montaUrl(acao, dados) {
	var url = acao.indexOf('/') == 0 ? ctx + acao : ctx + '/' + acao;
	return dados ? url + (url.indexOf('?') < 0 ? '?' : '&') + dados : url;
}

function dadosForm(form) {
	var params = new URLSearchParams();
	for (var i = 0; i < form.elements.length; i++) {
		var e = form.elements[i];
		if (!e.name || e.disabled) continue;
		if ((e.type == 'checkbox' || e.type == 'radio') && !e.checked) continue;
		if (e.type == 'password' && e.getAttribute('data-base64') != null) {
			params.append(e.name, e.value ? btoa(unescape(encodeURIComponent(e.value))) : '');
			continue;
		}
		params.append(e.name, e.value);
	}
	return params.toString();
}

/* Loads an action into #conteudo (or into the given element); a 403 answer means the session
   lost its password check: back to the login page. */
function carregar(acao, dados, alvo) {
	var xhr = new XMLHttpRequest();
	xhr.open(dados != null ? 'POST' : 'GET', montaUrl(acao), true);
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	xhr.onload = function() {
		if (xhr.status == 403) { window.location = montaUrl('login.action'); return; }
		var el = document.getElementById(alvo || 'conteudo');
		if (el) el.innerHTML = xhr.responseText;
		if (!alvo) window.paginaAtual = [acao, dados];
	};
	xhr.send(dados);
	return false;
}

/* Forms of the pages: onsubmit="return enviar(this)" */
function enviar(form) {
	return carregar(form.getAttribute('action'), dadosForm(form));
}

/* Status strip and block diagram refresh */
function atualizaStatus() {
	carregar('atualizaIframeInfo.action', null, 'status');
	if (window.paginaAtual && /^(telaDigital|telaBlock|atualizaIframeBlock)/.test(window.paginaAtual[0])) {
		carregar(window.paginaAtual[0], window.paginaAtual[1]);
	}
}

function iniciaPrincipal() {
	montaMenu();
	carregar('telaDigital.action');
	atualizaStatus();
	setInterval(atualizaStatus, 5000);
}

/* Menu built from the label variables the menu pages (includes/menu*.jsp) set */
function montaMenu() {
	var w = window, grupos = [
		[w.menumonitor, [[w.smopcoesdigital, 'telaDigital.action'], [w.smopcoesblock, 'telaBlock.action'],
			[w.smopcoesclients, 'listarClientes.action'], [w.smopcoescontrole, 'telaDisparos.action'],
			[w.smopcoesagenda, 'listarAgendaEventos.action']]],
		[w.menustatus, [[w.smstatusgeral, 'telaBlock.action'], [w.smstatusentrada, 'telaDigital.action'],
			[w.smstatusbypass, 'telaDigital.action'], [w.smstatusinversor, 'telaDigital.action'],
			[w.smstatusbateria, 'telaDigital.action'], [w.smstatussaida, 'telaDigital.action'],
			[w.smstatusteste, 'listarTestesAutonomia.action']]],
		[w.menulog, [[w.smopcoesdatalog, 'listarLogDados.action'], [w.smopcoeseventlog, 'listarLogDisparos.action'],
			[w.smopcoeslogProcesso, 'listarLogProcesso.action'], [w.smopcoestesteAut, 'listarTestesAutonomia.action'],
			[w.smarquivohistorico, 'listarHistoricoLogs.action'], [w.smdumplog, 'dumpLog!listar.action']]],
		[w.menuopcoes, [[w.smopcoesgeral, 'editarConfiguracoes.action?secao=geral'],
			[w.smopcoesshutdown, 'editarConfiguracoes.action?secao=shutdown'],
			[w.smopcoespopup, 'editarConfiguracoes.action?secao=popup'],
			[w.smopcoesbroadcast, 'editarConfiguracoes.action?secao=broadcast'],
			[w.smopcoesmensagens, 'listarMensagens.action'], [w.smopcoesemails, 'emailMensagem.action'],
			[w.smopcoesalerta24h, 'editarConfiguracoesAlerta.action'], [w.smopcoesinternet, 'editarConfiguracoesProxy.action'],
			[w.smopcoeslog, 'editarConfiguracoesLogs.action']]],
		[w.menumobile, [[w.smopcoesusuariomobile, 'usuariosMobile.action'], [w.smopcoesgateway, 'editarConfiguracoesGatewayMobile.action'],
			[w.smopcoesrede, 'redeMobile.action']]]
	];
	var html = '';
	for (var g = 0; g < grupos.length; g++) {
		if (!grupos[g][0]) continue;
		html += '<li class="dropdown"><strong>' + grupos[g][0] + '</strong><ul>';
		for (var i = 0; i < grupos[g][1].length; i++) {
			var item = grupos[g][1][i];
			if (item[0]) html += '<li><a href="#" onclick="return carregar(\'' + item[1] + '\')">' + item[0] + '</a></li>';
		}
		html += '</ul></li>';
	}
	var menu = document.getElementById('menu');
	if (menu) menu.innerHTML = html;
}

/* Paging (includes/paginacao.jsp): funcaoPaginacao with [pagina] replaced */
function paginar(funcao, pagina) {
	eval(funcao.replace('[pagina]', pagina));
	return false;
}

/* Event log (listarLogDisparo.jsp) and data log */
function filtrarLogDisparos(form, pagina) {
	return filtrar(form, pagina, 'listarLogDisparos.action');
}
function filtrarLogDados(form, pagina) {
	return filtrar(form, pagina, 'listarLogDados.action');
}
function filtrarTestesAutonomia(form, pagina) {
	return filtrar(form, pagina, 'listarTestesAutonomia.action');
}
function filtrar(form, pagina, acao) {
	var dados = dadosForm(form).replace(/(^|&)controleBean\.paginaAtual=[^&]*/, '');
	return carregar(acao, dados + '&controleBean.paginaAtual=' + pagina);
}
function redirectExportarLogDisparos() {
	window.location = montaUrl('exportCsv?service=eventos');
}
function redirectLimparLogDisparos() {
	if (confirm('OK?')) carregar('removerTodosEventos.action');
}
function redirectExportarLogDados() {
	window.location = montaUrl('exportCsv?service=dados');
}
function redirectLimparLogDados() {
	if (confirm('OK?')) carregar('removerTodosDados.action');
}

/* Task schedule (includes/listarAgendaEventos.jsp, formTarefa.jsp) */
function listarAgendaEventos(pagina) {
	return carregar('listarAgendaEventos.action', 'controleBean.paginaAtual=' + pagina);
}
function editarAgendaEventos(id) {
	return carregar('formTarefa.action', 'agendaTarefaForm.id=' + id);
}
function excluirAgendaEventos(id) {
	if (confirm('OK?')) carregar('removerAgendaEvento.action', 'tarefaBean.id=' + id);
	return false;
}
function formTarefa() {
	return carregar('formTarefa.action');
}
function tipoTarefa(valor) {
	var dur = document.getElementById('duracaoTarefa'), fim = document.getElementById('dataFinalTarefa');
	if (dur) { dur.readOnly = valor != '2'; if (dur.readOnly) dur.value = ''; }
	if (fim) fim.disabled = valor != '6';
}

/* Log file archive (listarHistorico.jsp) */
function checkT() {
	var marcado = document.getElementById('checkTitle').checked, itens = document.getElementsByName('file');
	for (var i = 0; i < itens.length; i++) itens[i].checked = marcado;
}
function verificaCheckTitle(cb) {
	var itens = document.getElementsByName('file'), todos = true;
	for (var i = 0; i < itens.length; i++) todos = todos && itens[i].checked;
	document.getElementById('checkTitle').checked = todos;
}
function deleteLog() {
	var form = document.getElementById('arquivos');
	form.elements['todos'].value = document.getElementById('checkTitle').checked ? 'true' : 'false';
	return carregar('arquivosLog!delete.action', dadosForm(form));
}
function downloadLog(nome) {
	var form = document.getElementById('arquivos');
	window.location = montaUrl('arquivosLog!download.action', 'tipoLog=' + encodeURIComponent(form.elements['tipoLog'].value)
		+ '&nomeArquivo=' + encodeURIComponent(nome));
}

/* UPS commands (telaDisparos.jsp) */
function validateFormDisparo(form) {
	var tipo = null;
	for (var i = 0; i < form.elements.length; i++) {
		if (form.elements[i].name == 'dispararEventoForm.tipo' && form.elements[i].checked) tipo = form.elements[i].value;
	}
	if (tipo == null) return false;
	return carregar('dispararEvento.action', dadosForm(form));
}
function datahoraligarDisparo(valor) {
	var campo = document.getElementById('dataFinal');
	if (campo) campo.disabled = valor != '8';
	var tempos = document.getElementsByName('dispararEventoForm.tempo');
	for (var i = 0; i < tempos.length; i++) tempos[i].disabled = valor != '2';
}
function exibirDtFimComponent() {
	var campo = document.getElementById('dataFinal');
	if (campo && campo.disabled == false) campo.focus();
}
function propagaAlteracao(campo) {
}
function FiltroNum(el) {
	el.value = el.value.replace(/[^0-9]/g, '');
}
function filtroComDelay(expr) {
	setTimeout(function() {
		var els = document.getElementsByName('dispararEventoForm.tempo');
		for (var i = 0; i < els.length; i++) FiltroNum(els[i]);
	}, 100);
}

/* E-mail recipients: the checked messages travel as one comma separated field */
function enviarEmailMensagem(form) {
	var marcados = [], itens = form.querySelectorAll('input[name="msgTipo"]:checked');
	for (var i = 0; i < itens.length; i++) marcados.push(itens[i].value);
	form.elements['mensagensCheckbox'].value = marcados.join(',');
	return enviar(form);
}
