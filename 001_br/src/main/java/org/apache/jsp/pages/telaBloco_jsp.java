/*
 * Renders an HTML fragment for a status panel: four labelled readings (input voltage, output
 * voltage, battery percentage and output power) beside a titled status image. _jspService writes
 * the static markup in order and, between chunks, calls one helper per Struts tag. Each helper
 * borrows a handler from one of two pools created in _jspInit, gives it a message key or a value
 * expression, runs it, and returns true if the tag asked to skip the rest of the page, which makes
 * _jspService return at once. The pools are shared by all requests and released in _jspDestroy, so
 * _jspInit must run before any request is served.
 */
package org.apache.jsp.pages;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for the page: the container calls _jspInit once, then _jspService for each request, then
 * _jspDestroy.
 */
public final class telaBloco_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory for the whole class; it hands out a page context per request and gives access to
   * the application context from which the expression factory is read.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names the page imports; filled once in the static block and returned as is by
   * getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    // No single-class imports are recorded, so getClassImports reports null rather than an empty
    // set.
    _jspx_imports_classes = null;
  }

  /**
   * Pool of text tag handlers shared by the five s_text helpers; it is null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_text_name;
  /**
   * Pool of property tag handlers shared by the six s_property helpers, with the same lifetime as
   * the text pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_property_value;

  /**
   * Both lazily built fields are volatile so that the double-checked initialisation below gives
   * other request threads a fully built object.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first check avoids the lock once the field is set; the second, inside the lock, stops
    // two threads that both saw null from each assigning a factory.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern; every helper calls this when it releases a tag handler, so the
   * manager is created on the first tag use.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Both pools take their settings from the servlet config, so this must run before any helper
   * borrows a handler.
   */
  public void _jspInit() {
    _jspx_tagPool_s_text_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Returns pooled handlers; if _jspInit never ran, the pools are null and this throws
   * NullPointerException.
   */
  public void _jspDestroy() {
    _jspx_tagPool_s_text_name.release();
    _jspx_tagPool_s_property_value.release();
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

// Error dispatches skip the method check so an error page can still render whatever the original
// request method was.
if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
final java.lang.String _jspx_method = request.getMethod();
// Only GET, POST and HEAD get through; a PUT, for example, receives 405 and nothing of the page is
// written.
if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
return;
}
}

final javax.servlet.jsp.PageContext pageContext;
javax.servlet.jsp.JspWriter out = null;
javax.servlet.jsp.JspWriter _jspx_out = null;
javax.servlet.jsp.PageContext _jspx_page_context = null;


try {
// Set before any markup is written, so the header goes out with the first flush.
response.setContentType("text/html");
// Arguments: no error page URL, a session is required, an 8192-character buffer, and autoflush on,
// so a page larger than the buffer is flushed rather than failing.
pageContext = _jspxFactory.getPageContext(this, request, response,
null, true, 8192, true);
_jspx_page_context = pageContext;
pageContext.getServletContext();
pageContext.getServletConfig();
pageContext.getSession();
out = pageContext.getOut();
// The catch block restores out from this copy, so it keeps the writer taken from this page
// context.
_jspx_out = out;

      // A true return from any helper means the tag ended with SKIP_PAGE; returning here still
      // runs the finally block, so the page context is released and only the markup written so far
      // is sent.
      out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\r\n\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n        <h4>\r\n            ");
      if (_jspx_meth_s_text_0(_jspx_page_context))
        return;
      out.write("\r\n        </h4>\r\n    </div>\r\n</div>\r\n<!--// CONTEU\u009aDO PRINCIPAL DA PA?GINA -->\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n        <hr/>\r\n    </div>\r\n</div>\r\n<div class=\"row\">\r\n    <div class=\"col-md-4\">\r\n        <div class=\"status\">\r\n            <h2>Status</h2>\r\n            <div class=\"info\">\r\n                <p>\r\n                    ");
      // From here each reading is a label key followed by a property value wrapped in a span with
      // a fixed id and then a unit, V for the two voltages and % for battery and power.
      if (_jspx_meth_s_text_1(_jspx_page_context))
        return;
      out.write("\r\n                    <br>\r\n                    <span id=\"tensaoEntrada\">\r\n\t\t\t\t\t\t<strong>");
      if (_jspx_meth_s_property_0(_jspx_page_context))
        return;
      out.write("</strong>\r\n\t\t\t\t\t</span>\r\n                    V\r\n                </p>\r\n                <p>\r\n                    ");
      if (_jspx_meth_s_text_2(_jspx_page_context))
        return;
      out.write("\r\n                    <br>\r\n                    <span id=\"tensaoSaida\">\r\n\t\t\t\t\t\t<strong>");
      if (_jspx_meth_s_property_1(_jspx_page_context))
        return;
      out.write("</strong>\r\n\t\t\t\t\t</span>\r\n                    V\r\n                </p>\r\n                <p>\r\n                    ");
      if (_jspx_meth_s_text_3(_jspx_page_context))
        return;
      out.write("\r\n                    <br>\r\n                    <span id=\"porcentagemTensaoBateria\">\r\n\t\t\t\t\t\t<strong>");
      if (_jspx_meth_s_property_2(_jspx_page_context))
        return;
      out.write("</strong>\r\n\t\t\t\t\t</span>\r\n                    %\r\n                </p>\r\n                <p>\r\n                    ");
      if (_jspx_meth_s_text_4(_jspx_page_context))
        return;
      out.write("\r\n                    <br>\r\n                    <span id=\"potenciaSaida\">\r\n\t\t\t\t\t\t<strong>");
      if (_jspx_meth_s_property_3(_jspx_page_context))
        return;
      out.write("</strong>\r\n\t\t\t\t\t</span>\r\n                    %\r\n                </p>\r\n            </div>\r\n        </div>\r\n        <div class=\"control-group\"></div>\r\n    </div>\r\n    <div class=\"col-md-8\">\r\n        <div class=\"status\">\r\n            <h2 id=\"txImagem\" class=\"text-center\">\r\n                ");
      // The heading with id txImagem shows the modo property.
      if (_jspx_meth_s_property_4(_jspx_page_context))
        return;
      out.write("\r\n            </h2>\r\n            <div class=\"text-center bloco\">\r\n                <img id=\"imagem\" class=\"imagem\"\r\n                     src=\"");
      // The image URL is the context path, a fixed folder, then the imagem property; with context
      // path "/app" and imagem "ok.png" the src becomes "/app/imagens/status/ok.png".
      out.print(request.getContextPath());
      out.write("/imagens/status/");
      if (_jspx_meth_s_property_5(_jspx_page_context))
        return;
      // Closes the layout and ends with an empty hidden div with id frameBloco.
      out.write("\"/>\r\n            </div>\r\n        </div>\r\n        <div class=\"control-group\"></div>\r\n    </div>\r\n</div>\r\n<div id=\"frameBloco\" style=\"display: none\"></div>\r\n\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is treated as a normal early stop and swallowed; any other throwable is
      // handed to error handling below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means unbuffered output, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed the buffered part is flushed so the client gets the
            // output so far; otherwise the buffer is cleared so error output starts on an empty
            // page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When getPageContext itself failed there is no page context, so the throwable is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on normal end, early return and error alike, giving the page context back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localised text for key opcoes.block inside the h4 at the top; true means the page
   * must stop here.
   */
  private boolean _jspx_meth_s_text_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_0 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    // Stays false unless the handler is put back in the pool; releaseTag uses it to decide how to
    // dispose of a handler that was not returned, as on an exception or SKIP_PAGE.
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      // Top-level tag, not nested in another tag, so it has no parent.
      _jspx_th_s_text_0.setParent(null);
      _jspx_th_s_text_0.setName("opcoes.block");
      // The start result is ignored because this tag is written without a body.
      _jspx_th_s_text_0.doStartTag();
      // The SKIP_PAGE path returns before reuse, so the flag stays false and the finally block
      // releases the handler.
      if (_jspx_th_s_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // Returns the handler to the pool only after a normal end, so the next request can borrow
      // it.
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Label above the input voltage, from key telaDigital.tensaoEntrada; it follows the same borrow,
   * run and release steps as the page title helper.
   */
  private boolean _jspx_meth_s_text_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_1 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);
      _jspx_th_s_text_1.setName("telaDigital.tensaoEntrada");
      _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }

  /**
   * Writes the value of medidoresEstado.tensaoEntrada, evaluated by the Struts property tag,
   * inside span tensaoEntrada, before the V unit.
   */
  private boolean _jspx_meth_s_property_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_0 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent(null);
      _jspx_th_s_property_0.setValue("medidoresEstado.tensaoEntrada");
      _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // Pooled only after a normal end, like the text helpers.
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_reused);
    }
    return false;
  }

  /**
   * Label above the output voltage, from key telaDigital.tensaoSaida.
   */
  private boolean _jspx_meth_s_text_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_2 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_2_reused = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);
      _jspx_th_s_text_2.setName("telaDigital.tensaoSaida");
      _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_reused);
    }
    return false;
  }

  /**
   * Output voltage value from medidoresEstado.tensaoSaida, placed in span tensaoSaida before V.
   */
  private boolean _jspx_meth_s_property_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_1 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_1_reused = false;
    try {
      _jspx_th_s_property_1.setPageContext(_jspx_page_context);
      _jspx_th_s_property_1.setParent(null);
      _jspx_th_s_property_1.setValue("medidoresEstado.tensaoSaida");
      _jspx_th_s_property_1.doStartTag();
      if (_jspx_th_s_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_1);
      _jspx_th_s_property_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_1, _jsp_getInstanceManager(), _jspx_th_s_property_1_reused);
    }
    return false;
  }

  /**
   * Label above the battery reading, from key telaDigital.tensaoBateria.
   */
  private boolean _jspx_meth_s_text_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_3 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_3_reused = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);
      _jspx_th_s_text_3.setName("telaDigital.tensaoBateria");
      _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_reused);
    }
    return false;
  }

  /**
   * Battery value from medidoresEstado.porcentagemTensaoBateria, placed in span
   * porcentagemTensaoBateria and followed by %.
   */
  private boolean _jspx_meth_s_property_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_2 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_2_reused = false;
    try {
      _jspx_th_s_property_2.setPageContext(_jspx_page_context);
      _jspx_th_s_property_2.setParent(null);
      _jspx_th_s_property_2.setValue("medidoresEstado.porcentagemTensaoBateria");
      _jspx_th_s_property_2.doStartTag();
      if (_jspx_th_s_property_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_2);
      _jspx_th_s_property_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_2, _jsp_getInstanceManager(), _jspx_th_s_property_2_reused);
    }
    return false;
  }

  /**
   * Label above the output power, from key telaDigital.potenciaSaida.
   */
  private boolean _jspx_meth_s_text_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_4 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_4_reused = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent(null);
      _jspx_th_s_text_4.setName("telaDigital.potenciaSaida");
      _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_reused);
    }
    return false;
  }

  /**
   * Output power value from medidoresEstado.potenciaSaida, placed in span potenciaSaida and also
   * followed by % in the markup.
   */
  private boolean _jspx_meth_s_property_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_3 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_3_reused = false;
    try {
      _jspx_th_s_property_3.setPageContext(_jspx_page_context);
      _jspx_th_s_property_3.setParent(null);
      _jspx_th_s_property_3.setValue("medidoresEstado.potenciaSaida");
      _jspx_th_s_property_3.doStartTag();
      if (_jspx_th_s_property_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_3);
      _jspx_th_s_property_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_3, _jsp_getInstanceManager(), _jspx_th_s_property_3_reused);
    }
    return false;
  }

  /**
   * Heading text over the status image, taken from the modo property.
   */
  private boolean _jspx_meth_s_property_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_4 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_4_reused = false;
    try {
      _jspx_th_s_property_4.setPageContext(_jspx_page_context);
      _jspx_th_s_property_4.setParent(null);
      _jspx_th_s_property_4.setValue("modo");
      _jspx_th_s_property_4.doStartTag();
      if (_jspx_th_s_property_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_4);
      _jspx_th_s_property_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_4, _jsp_getInstanceManager(), _jspx_th_s_property_4_reused);
    }
    return false;
  }

  /**
   * Last path segment of the img src, taken from the imagem property and written straight after
   * the fixed folder path.
   */
  private boolean _jspx_meth_s_property_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_5 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_5_reused = false;
    try {
      _jspx_th_s_property_5.setPageContext(_jspx_page_context);
      _jspx_th_s_property_5.setParent(null);
      _jspx_th_s_property_5.setValue("imagem");
      _jspx_th_s_property_5.doStartTag();
      if (_jspx_th_s_property_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_5);
      _jspx_th_s_property_5_reused = true;
    } finally {
      // Runs even when doEndTag throws, so a failed handler is never left borrowed from the pool.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_5, _jsp_getInstanceManager(), _jspx_th_s_property_5_reused);
    }
    return false;
  }
}
