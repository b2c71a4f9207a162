<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<span id="statusConexao"><s:if test="estadoConexao == 1"><s:text name="status.conectado"/></s:if><s:else><s:text name="status.desconectado"/></s:else></span>
<s:if test="medidoresEstado.bateriaLigada"> | <span id="statusBateria"><s:text name="status.bateria"/></span></s:if>
<s:if test="statusTeste"> | <span id="statusTeste"><s:text name="status.teste"/></span></s:if>
<s:if test="valorCronometro != null"> | <span id="cronometro"><s:property value="valorCronometro"/></span></s:if>
<s:if test="textoMensagem != null && textoMensagem != ''"> | <span id="textoMensagem"><s:iterator value="textoMensagem.split('\\\\\\\\n')" status="m"><s:if test="!#m.first">, </s:if><s:property/></s:iterator></span></s:if>
<s:if test="evento != null"> | <span id="ultimoEvento"><s:property value="evento.dataLocale"/> <s:property value="evento.textoDescricao"/></span></s:if>
