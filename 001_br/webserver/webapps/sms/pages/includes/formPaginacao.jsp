<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<span id="funcaoPaginacao" style="display: none"><s:property value="#funcaoPaginacao"/></span>
