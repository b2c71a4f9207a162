/*
 * Renders an HTML fragment that lists log entries, with a heading, pagination controls, a table of
 * entries, a period filter and buttons for filtering, exporting and clearing. _jspService writes
 * static markup and calls one private helper per Struts tag in page order; the form helper calls
 * the header-text and iterator helpers, and the iterator helper calls two property helpers for
 * each row. Each helper takes a handler from a pool created in _jspInit and returns true when that
 * tag asks to skip the rest of the page, and every caller passes that true straight up so
 * rendering stops. The pools stay in use until _jspDestroy releases them.
 */
package org.apache.jsp.pages;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet for the log listing page; page metadata is reported through the two JSP interfaces, and
 * the output comes from _jspService.
 */
public final class listarLogDisparo_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceImports {

  /**
   * Shared container factory that supplies the page context, the JSP application context and the
   * writers for every request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Not assigned anywhere in this class, so it stays null and getDependants returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Package imports reported through getPackageImports; the static block fills it once when the
   * class loads and does not change it afterwards.
   */
  private static final Set<String> packageImports;
  /**
   * Set to null in the static block, so getClassImports returns null rather than an empty set.
   */
  private static final Set<String> classImports;

  static {
    // A HashSet of the three servlet and JSP packages; the order of the add calls has no effect.
    packageImports = new HashSet<>();
    packageImports.add("javax.servlet");
    packageImports.add("javax.servlet.http");
    packageImports.add("javax.servlet.jsp");
    classImports = null;
  }

  /**
   * Reports the dependency map that the container reads; here it is always null.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared static set itself, so a caller that changed it would change it for every
   * instance.
   */
  public Set<String> getPackageImports() {
    return packageImports;
  }

  /**
   * Always null, because the static block never assigns any other value.
   */
  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Handler pools, one for each tag class and attribute combination used here: TextTag with name,
   * SetTag with var and value, FormTag with its four attributes, IteratorTag with value, var and
   * status, and PropertyTag with value. Every helper method takes its handler from one of these
   * pools.
   */
  private TagHandlerPool _jspx_tagPool_ww_text_name;
  private TagHandlerPool _jspx_tagPool_ww_set_var_value;
  private TagHandlerPool _jspx_tagPool_ww_form_action_cssClass_id_onsubmit;
  private TagHandlerPool _jspx_tagPool_ww_iterator_value_var_status;
  private TagHandlerPool _jspx_tagPool_ww_property_value;

  /**
   * Volatile so that the double-checked locking in the two getters publishes a fully built object
   * to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Creates the factory lazily on first use: the first check avoids the lock once the value is
   * set, and the second check inside the lock stops two threads from both creating it.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Gets the expression factory from the JSP application context of this servlet's
          // ServletContext, so every instance in the same web application uses the same factory.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Lazy, thread-safe getter built the same way as _jsp_getExpressionFactory; every helper's
   * finally block calls it to release its tag handler.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Builds the instance manager from this servlet's config; releaseTag uses it to destroy
          // handlers that are not returned to a pool.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before any request, because each helper calls get on these pools and would fail with
   * NullPointerException if they were still null.
   */
  public void _jspInit() {
    _jspx_tagPool_ww_text_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ww_set_var_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ww_form_action_cssClass_id_onsubmit = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ww_iterator_value_var_status = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ww_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all five pools; once this has run, a later request would find pools that have already
   * been released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_ww_text_name.release();
    _jspx_tagPool_ww_set_var_value.release();
    _jspx_tagPool_ww_form_action_cssClass_id_onsubmit.release();
    _jspx_tagPool_ww_iterator_value_var_status.release();
    _jspx_tagPool_ww_property_value.release();
  }

  /**
   * Handles one request: checks the HTTP method, sets up the page context, writes the page in
   * order, and turns any failure into error handling before the page context is given back.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Allows only GET, POST and HEAD; an error dispatch is allowed with any method, so an error
    // page can still render this content.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // Sends 405 and returns before any page context is made, so the finally block below is never
      // reached for rejected methods.
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context and writer exist, so it is in place before
      // any output is written.
      response.setContentType("text/html");
      // The arguments mean: no error page URL, a session is needed, an 8192-character buffer, and
      // auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Kept in a separate variable that starts as null, so the catch and finally blocks can tell
      // whether setup got this far.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n        <h4>\r\n            ");
      // A true result means a tag returned SKIP_PAGE; returning here skips all remaining output,
      // but the finally block still releases the page context.
      if (_jspx_meth_ww_text_0(_jspx_page_context))
        return;
      out.write("\r\n        </h4>\r\n    </div>\r\n</div>\r\n\r\n");
      // Stores the string under funcaoPaginacao; the single quotes inside the value make Struts
      // treat it as literal text rather than an expression to evaluate.
      if (_jspx_meth_ww_set_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      // Includes the pagination form at this point in the output; the final false means the buffer
      // is not flushed before the include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "includes/formPaginacao.jsp", out, false);
      out.write("\r\n\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n        <hr/>\r\n    </div>\r\n</div>\r\n\r\n");
      // Renders the form, table, includes and buttons; a true result ends the page in the same way
      // as the earlier tag calls.
      if (_jspx_meth_ww_form_0(_jspx_page_context))
        return;
      out.write("\r\n<!--// FIM: Conte\u00c3\u00bado principal da p\u00c3\u00a1gina -->");
    } catch (final java.lang.Throwable t) {
      // SkipPageException is a normal request to stop rendering, so it is swallowed without any
      // error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, the buffered part can no longer be discarded,
            // so it is flushed; otherwise the buffer is cleared so that error output starts on an
            // empty page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final java.io.IOException e) {}
        // With a page context, the exception goes to the container's page error handling; if setup
        // failed before the page context existed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs for every path through the try, including early returns and errors, and is also
      // reached when setup failed and the page context is still null.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the heading text for key opcoes.eventlog. Like every tag helper in this class, it takes
   * a pooled handler, configures it, runs the start and end steps, and returns true only when the
   * end step returns SKIP_PAGE.
   */
  private boolean _jspx_meth_ww_text_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_0 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_0_reused = false;
    try {
      _jspx_th_ww_text_0.setPageContext(_jspx_page_context);
      // The parent is null because this tag is at the top level of the page and not nested inside
      // another tag.
      _jspx_th_ww_text_0.setParent(null);
      _jspx_th_ww_text_0.setName("opcoes.eventlog");
      final int _jspx_eval_ww_text_0 = _jspx_th_ww_text_0.doStartTag();
      // On SKIP_PAGE the method returns before reuse, so the reused flag stays false and the
      // finally block releases the handler instead of pooling it.
      if (_jspx_th_ww_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_0);
      // The reused flag tells releaseTag that the handler is already back in its pool, so it is
      // not released a second time.
      _jspx_th_ww_text_0_reused = true;
    } finally {
      // Runs on every exit path: a handler that was not reused (after SKIP_PAGE or an exception)
      // is released and destroyed through the instance manager.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_0, _jsp_getInstanceManager(), _jspx_th_ww_text_0_reused);
    }
    return false;
  }

  /**
   * Places the pagination call template into the Struts context under the variable
   * funcaoPaginacao; it follows the same pooled-handler steps as the text helpers.
   */
  private boolean _jspx_meth_ww_set_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:set
    final org.apache.struts2.views.jsp.SetTag _jspx_th_ww_set_0 = (org.apache.struts2.views.jsp.SetTag) _jspx_tagPool_ww_set_var_value.get(org.apache.struts2.views.jsp.SetTag.class);
    boolean _jspx_th_ww_set_0_reused = false;
    try {
      _jspx_th_ww_set_0.setPageContext(_jspx_page_context);
      _jspx_th_ww_set_0.setParent(null);
      _jspx_th_ww_set_0.setVar("funcaoPaginacao");
      // The template refers to the form whose id is set to filtroPorDataForm in
      // _jspx_meth_ww_form_0, and keeps the [pagina] placeholder as written.
      _jspx_th_ww_set_0.setValue("'filtrarLogDisparos(document.filtroPorDataForm, [pagina])'");
      final int _jspx_eval_ww_set_0 = _jspx_th_ww_set_0.doStartTag();
      if (_jspx_th_ww_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_set_var_value.reuse(_jspx_th_ww_set_0);
      _jspx_th_ww_set_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_set_0, _jsp_getInstanceManager(), _jspx_th_ww_set_0_reused);
    }
    return false;
  }

  /**
   * Renders the filter form and its whole body: the table header, the rows from the iterator, two
   * includes, and three buttons. The child helpers get the form handler as their parent tag.
   */
  private boolean _jspx_meth_ww_form_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final javax.servlet.http.HttpServletResponse response = (javax.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  s:form
    final org.apache.struts2.views.jsp.ui.FormTag _jspx_th_ww_form_0 = (org.apache.struts2.views.jsp.ui.FormTag) _jspx_tagPool_ww_form_action_cssClass_id_onsubmit.get(org.apache.struts2.views.jsp.ui.FormTag.class);
    boolean _jspx_th_ww_form_0_reused = false;
    try {
      _jspx_th_ww_form_0.setPageContext(_jspx_page_context);
      _jspx_th_ww_form_0.setParent(null);
      _jspx_th_ww_form_0.setAction("/listarLogDisparos");
      _jspx_th_ww_form_0.setCssClass("formulario");
      _jspx_th_ww_form_0.setId("filtroPorDataForm");
      // Because of return false, submitting the form never sends it; the buttons below run script
      // functions and pass the form to them instead.
      _jspx_th_ww_form_0.setOnsubmit("return false");
      final int _jspx_eval_ww_form_0 = _jspx_th_ww_form_0.doStartTag();
      // SKIP_BODY leaves out the whole body; EVAL_BODY_INCLUDE writes the body straight to the
      // page writer; any other result buffers the body in a BodyContent, which the tag receives
      // before doInitBody.
      if (_jspx_eval_ww_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        JspWriter out2 = out;
        if (_jspx_eval_ww_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out2 = pageContext.pushBody();
          _jspx_th_ww_form_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out2);
          _jspx_th_ww_form_0.doInitBody();
        }
        // The body is written once and then again for each time doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out2.write("\r\n    <div class=\"row\">\r\n        <div class=\"col-md-12\">\r\n            <div class=\"table-responsive\">\r\n                <table class=\"table table-bordered table-hover table-striped\">\r\n                    <thead>\r\n                    <tr>\r\n                        <th>");
          // Each child is rendered with the form as its parent; a true result returns at once and
          // carries SKIP_PAGE up to _jspService.
          if (_jspx_meth_ww_text_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          // Puts a slash between the date and time labels in the first header cell, for example
          // date/time.
          out2.write('/');
          if (_jspx_meth_ww_text_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          out2.write("</th>\r\n                        <th>");
          if (_jspx_meth_ww_text_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          out2.write("</th>\r\n                    </tr>\r\n                    </thead>\r\n                    <tbody>\r\n                    ");
          // Writes one table row for each entry; if the iterator gives no elements, the tbody
          // stays empty while the header still renders.
          if (_jspx_meth_ww_iterator_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          out2.write("\r\n                    </tbody>\r\n                </table>\r\n            </div>\r\n        </div>\r\n    </div>\r\n\r\n    ");
          // Includes go to out2, so when the body is buffered their output stays in the form's
          // BodyContent and keeps its place in the page.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "includes/paginacao.jsp", out2, false);
          out2.write("\r\n\r\n    ");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "includes/formFiltroPeriodo.jsp", out2, false);
          // The filter button passes its own form and page number 1, so a new filter always starts
          // again at the first page.
          out2.write("\r\n\r\n    <div class=\"row\" style=\"margin-top: 15px;\">\r\n        <div class=\"col-md-12 pull-left\">\r\n            <button class=\"btn btn-info\" onclick=\"filtrarLogDisparos(this.form, 1);\" name=\"botao\">\r\n                <span class=\"ico_azul ico_filtrar\"></span>\r\n                ");
          if (_jspx_meth_ww_text_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          out2.write("\r\n            </button>\r\n        </div>\r\n    </div>\r\n\r\n    <div class=\"row\" style=\"margin-top: 15px; margin-bottom: 15px;\">\r\n        <div class=\"col-md-12\">\r\n            <button class=\"btn btn-info\" onclick=\"redirectExportarLogDisparos();\">\r\n                <span class=\"ico_azul ico_exportar\"></span>\r\n                ");
          if (_jspx_meth_ww_text_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          out2.write("\r\n            </button>\r\n            <button class=\"btn btn-info\" onclick=\"redirectLimparLogDisparos();\">\r\n                <span class=\"ico_azul ico_apagar\"></span>\r\n                ");
          if (_jspx_meth_ww_text_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_form_0, _jspx_page_context))
            return true;
          out2.write("\r\n            </button>\r\n        </div>\r\n    </div>\r\n");
          int evalDoAfterBody = _jspx_th_ww_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops exactly when a body was pushed above, which brings the page context's writer back
        // to the outer writer.
        if (_jspx_eval_ww_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out2 = pageContext.popBody();
        }
      }
      // A SKIP_PAGE from the end step returns true before reuse, so the finally block releases
      // this handler instead of pooling it.
      if (_jspx_th_ww_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_form_action_cssClass_id_onsubmit.reuse(_jspx_th_ww_form_0);
      _jspx_th_ww_form_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_form_0, _jsp_getInstanceManager(), _jspx_th_ww_form_0_reused);
    }
    return false;
  }

  /**
   * Writes the message for key logeventos.datal, the part of the first column label that comes
   * before the slash.
   */
  private boolean _jspx_meth_ww_text_1(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_1 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_1_reused = false;
    try {
      _jspx_th_ww_text_1.setPageContext(_jspx_page_context);
      _jspx_th_ww_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_text_1.setName("logeventos.datal");
      final int _jspx_eval_ww_text_1 = _jspx_th_ww_text_1.doStartTag();
      if (_jspx_th_ww_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_1);
      _jspx_th_ww_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_1, _jsp_getInstanceManager(), _jspx_th_ww_text_1_reused);
    }
    return false;
  }

  /**
   * Writes the message for key logeventos.hora, the part of the first column label that comes
   * after the slash.
   */
  private boolean _jspx_meth_ww_text_2(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_2 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_2_reused = false;
    try {
      _jspx_th_ww_text_2.setPageContext(_jspx_page_context);
      _jspx_th_ww_text_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_text_2.setName("logeventos.hora");
      final int _jspx_eval_ww_text_2 = _jspx_th_ww_text_2.doStartTag();
      if (_jspx_th_ww_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_2);
      _jspx_th_ww_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_2, _jsp_getInstanceManager(), _jspx_th_ww_text_2_reused);
    }
    return false;
  }

  /**
   * Writes the message for key logeventos.descricao as the second column header.
   */
  private boolean _jspx_meth_ww_text_3(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_3 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_3_reused = false;
    try {
      _jspx_th_ww_text_3.setPageContext(_jspx_page_context);
      _jspx_th_ww_text_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_text_3.setName("logeventos.descricao");
      final int _jspx_eval_ww_text_3 = _jspx_th_ww_text_3.doStartTag();
      if (_jspx_th_ww_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_3);
      _jspx_th_ww_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_3, _jsp_getInstanceManager(), _jspx_th_ww_text_3_reused);
    }
    return false;
  }

  /**
   * Loops over the collection that the expression logDisparos yields, naming the current element
   * log and its status linha, and writes one two-cell table row each time through the body.
   */
  private boolean _jspx_meth_ww_iterator_0(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    final org.apache.struts2.views.jsp.IteratorTag _jspx_th_ww_iterator_0 = (org.apache.struts2.views.jsp.IteratorTag) _jspx_tagPool_ww_iterator_value_var_status.get(org.apache.struts2.views.jsp.IteratorTag.class);
    boolean _jspx_th_ww_iterator_0_reused = false;
    try {
      _jspx_th_ww_iterator_0.setPageContext(_jspx_page_context);
      _jspx_th_ww_iterator_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_iterator_0.setValue("logDisparos");
      _jspx_th_ww_iterator_0.setVar("log");
      _jspx_th_ww_iterator_0.setStatus("linha");
      final int _jspx_eval_ww_iterator_0 = _jspx_th_ww_iterator_0.doStartTag();
      // The body handling is the same as in the form helper: it is skipped, included directly, or
      // buffered, depending on what doStartTag returns.
      if (_jspx_eval_ww_iterator_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        JspWriter out2 = out;
        if (_jspx_eval_ww_iterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out2 = pageContext.pushBody();
          _jspx_th_ww_iterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out2);
          _jspx_th_ww_iterator_0.doInitBody();
        }
        // Writes one row on each pass; the iterator moves to the next element and asks for another
        // pass through EVAL_BODY_AGAIN from doAfterBody.
        do {
          out2.write("\r\n                        <tr>\r\n                            <td>\r\n                                ");
          // Property values are looked up while the iterator has the current element in the Struts
          // value stack, so each pass reads that entry's fields.
          if (_jspx_meth_ww_property_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_iterator_0, _jspx_page_context))
            return true;
          out2.write("\r\n                            </td>\r\n                            <td>\r\n                                ");
          if (_jspx_meth_ww_property_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_ww_iterator_0, _jspx_page_context))
            return true;
          out2.write("\r\n                            </td>\r\n                        </tr>\r\n                    ");
          int evalDoAfterBody = _jspx_th_ww_iterator_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // The pop pairs with the pushBody above and runs only when a body was pushed.
        if (_jspx_eval_ww_iterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out2 = pageContext.popBody();
        }
      }
      if (_jspx_th_ww_iterator_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_iterator_value_var_status.reuse(_jspx_th_ww_iterator_0);
      _jspx_th_ww_iterator_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_iterator_0, _jsp_getInstanceManager(), _jspx_th_ww_iterator_0_reused);
    }
    return false;
  }

  /**
   * Writes the dataLocale value of the current row element into the first cell, nested under the
   * iterator.
   */
  private boolean _jspx_meth_ww_property_0(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_ww_property_0 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_ww_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_ww_property_0_reused = false;
    try {
      _jspx_th_ww_property_0.setPageContext(_jspx_page_context);
      _jspx_th_ww_property_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_iterator_0);
      _jspx_th_ww_property_0.setValue("dataLocale");
      final int _jspx_eval_ww_property_0 = _jspx_th_ww_property_0.doStartTag();
      if (_jspx_th_ww_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_property_value.reuse(_jspx_th_ww_property_0);
      _jspx_th_ww_property_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_property_0, _jsp_getInstanceManager(), _jspx_th_ww_property_0_reused);
    }
    return false;
  }

  /**
   * Writes the textoDescricao value of the current row element into the second cell.
   */
  private boolean _jspx_meth_ww_property_1(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_ww_property_1 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_ww_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_ww_property_1_reused = false;
    try {
      _jspx_th_ww_property_1.setPageContext(_jspx_page_context);
      _jspx_th_ww_property_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_iterator_0);
      _jspx_th_ww_property_1.setValue("textoDescricao");
      final int _jspx_eval_ww_property_1 = _jspx_th_ww_property_1.doStartTag();
      if (_jspx_th_ww_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_property_value.reuse(_jspx_th_ww_property_1);
      _jspx_th_ww_property_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_property_1, _jsp_getInstanceManager(), _jspx_th_ww_property_1_reused);
    }
    return false;
  }

  /**
   * Writes the label of the filter button, from key logeventos.filtro.
   */
  private boolean _jspx_meth_ww_text_4(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_4 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_4_reused = false;
    try {
      _jspx_th_ww_text_4.setPageContext(_jspx_page_context);
      _jspx_th_ww_text_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_text_4.setName("logeventos.filtro");
      final int _jspx_eval_ww_text_4 = _jspx_th_ww_text_4.doStartTag();
      if (_jspx_th_ww_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_4);
      _jspx_th_ww_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_4, _jsp_getInstanceManager(), _jspx_th_ww_text_4_reused);
    }
    return false;
  }

  /**
   * Writes the label of the export button, from key logeventos.gerarcsv.
   */
  private boolean _jspx_meth_ww_text_5(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_5 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_5_reused = false;
    try {
      _jspx_th_ww_text_5.setPageContext(_jspx_page_context);
      _jspx_th_ww_text_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_text_5.setName("logeventos.gerarcsv");
      final int _jspx_eval_ww_text_5 = _jspx_th_ww_text_5.doStartTag();
      if (_jspx_th_ww_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_5);
      _jspx_th_ww_text_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_5, _jsp_getInstanceManager(), _jspx_th_ww_text_5_reused);
    }
    return false;
  }

  /**
   * Writes the label of the clear button, from key logeventos.limpar.
   */
  private boolean _jspx_meth_ww_text_6(final javax.servlet.jsp.tagext.JspTag _jspx_th_ww_form_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_ww_text_6 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_ww_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_ww_text_6_reused = false;
    try {
      _jspx_th_ww_text_6.setPageContext(_jspx_page_context);
      _jspx_th_ww_text_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ww_form_0);
      _jspx_th_ww_text_6.setName("logeventos.limpar");
      final int _jspx_eval_ww_text_6 = _jspx_th_ww_text_6.doStartTag();
      if (_jspx_th_ww_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_ww_text_name.reuse(_jspx_th_ww_text_6);
      _jspx_th_ww_text_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_ww_text_6, _jsp_getInstanceManager(), _jspx_th_ww_text_6_reused);
    }
    return false;
  }
}
