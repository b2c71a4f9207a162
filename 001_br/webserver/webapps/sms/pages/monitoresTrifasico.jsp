<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<h4><s:text name="opcoes.digital"/></h4>
<table id="medidoresTri">
	<tr><th></th><s:iterator value="labelFases"><th><s:property/></th></s:iterator></tr>
	<s:iterator value="medidoresTri">
		<tr>
			<td><s:text name="%{value[0].tipo.toString()}"/> (<s:property value="value[0].medida"/>)</td>
			<s:iterator value="value"><td class="DigitalValor"><s:property value="valorInt"/></td></s:iterator>
		</tr>
	</s:iterator>
</table>
<h4><s:text name="menu.status.geral"/></h4>
<table id="medidores">
	<s:iterator value="medidores">
		<tr><td><s:text name="%{tipo.toString()}"/></td><td class="DigitalValor"><s:property value="valorInt"/> <s:property value="medida"/></td></tr>
	</s:iterator>
</table>
