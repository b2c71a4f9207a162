/*
 * Renders an HTML fragment that lists agenda events as a paged table; the Jasper runtime runs it
 * inside a servlet container. _jspService writes the static markup in document order and hands
 * each Struts tag to a private _jspx_meth_ helper. Each helper borrows a handler from one of five
 * shared pools, configures it, runs its lifecycle and returns it to the pool. A helper returns
 * true only when its tag asks to skip the rest of the page, and every caller up the chain then
 * returns at once, so nothing after that point is written. The iterator helper repeats one table
 * row per element of agendaEventos, and two conditional helpers add an error block and a
 * pagination row only when their OGNL tests hold. _jspInit creates the pools and _jspDestroy
 * releases them, so they last as long as the servlet instance and every request it serves uses
 * them.
 */
package org.apache.jsp.pages.includes;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for the page. JspSourceDependent and JspSourceImports let the Jasper runtime query the
 * page's dependencies and imports through the three getters below.
 */
public final class listarAgendaEventos_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Single factory for the servlet. It supplies and takes back the per-request PageContext and
   * reaches the application's JSP context for the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names the page imports, filled once in the static block and returned by
   * getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names the page imports, filled in the static block and returned by
   * getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The static block fills both sets before any instance exists, so the getters never see them
    // empty or partly filled.
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    // Class entries hold full class names, while the package entries above hold only package
    // names.
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("br.com.fenrania.powerview.util.Util");
    _jspx_imports_classes.add("br.com.fenrania.powerview.beans.TarefaBean");
  }

  /**
   * Both fields start null and are filled lazily by the two accessors below. Volatile makes a
   * value stored by one request thread visible to others without taking a lock on every read.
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

  /**
   * Double-checked lazy initialisation: the unsynchronised first test skips the lock once the
   * factory is set. The second test inside the lock stops two threads that both saw null from each
   * building one.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // This line needs the servlet config, so it only works after the container has
          // initialised the servlet.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory. Every helper passes the instance
   * manager to releaseTag, which needs it for handlers that are not going back to a pool.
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
   * Creates one pool for each kind of tag use below. The container calls this before serving
   * requests, so _jspService and the helpers can treat every pool field as non-null.
   */
  public void _jspInit() {
    textNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    setVarValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    ifTestPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    iteratorVarValueStatusPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit. Adding a pool in one method needs the matching line in
   * the other.
   */
  public void _jspDestroy() {
    textNamePool.release();
    setVarValuePool.release();
    ifTestPool.release();
    propertyValuePool.release();
    iteratorVarValueStatusPool.release();
  }

  /**
   * Handles one request: it rejects unsupported methods, obtains a PageContext, writes markup and
   * tag output in document order, and sends any failure to the page's exception handling.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Only GET, POST and HEAD are served, except that an error dispatch passes whatever its
    // method, so the page can still render when forwarded to as an error page. A PUT request, for
    // example, gets status 405 and nothing else is written.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
      return;
    }

    // Declared outside the try so the catch and finally blocks can reach the page context and
    // writer even if setup fails. They stay null until assigned, and the handlers below test for
    // that.
    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context exists, ahead of any output.
      response.setContentType("text/html");
      // The arguments give no error page URL, require a session, set an 8192-character buffer and
      // turn autoflush on. Output beyond 8192 characters is therefore flushed to the client
      // instead of raising an overflow, and the response is committed from then on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      // Every write here and in the helpers goes through the page context's current writer; body
      // tags swap it temporarily.
      final javax.servlet.jsp.JspWriter out = pageContext.getOut();
      _jspx_out = out;


      // The heading text comes from a message key. A true return from any helper means a tag
      // skipped the page, so the method stops without writing more.
      out.write("\r\n\r\n\r\n\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n        <h4>\r\n            ");
      if (_jspx_meth_s_text_0(pageContext))
        return;
      out.write("\r\n        </h4>\r\n    </div>\r\n</div>\r\n");
      // funcaoPaginacao is set before formPaginacao.jsp is included, so the included page can read
      // the value when it renders.
      if (_jspx_meth_s_set_0(pageContext))
        return;
      // These two single-character writes emit the line break between the set tag and the include.
      out.write('\r');
      out.write('\n');
      // Includes formPaginacao.jsp inline through the same writer. The false argument means the
      // buffer is not flushed first, so the include does not commit the response here.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "formPaginacao.jsp", out, false);
      out.write("\r\n");
      out.write("<!--// CONTE\u00c3\u009aDO PRINCIPAL DA P\u00c3\u0081GINA -->\r\n\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n        <hr/>\r\n    </div>\r\n</div>\r\n\r\n<div align=\"center\" class=\"msgErro\">\r\n    ");
      // The error text is written only when mensagemErro is non-null. The surrounding div is
      // emitted either way, so it is empty when there is no message.
      if (_jspx_meth_s_if_0(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"row\">\r\n    <div class=\"col-md-12\">\r\n\r\n        <a href=\"#\" class=\"btn btn-info\" onClick=\"formTarefa()\">\r\n            <span class=\"ico_novatarefa\"></span>\r\n            ");
      // Label of the new-task link, resolved from a message key.
      if (_jspx_meth_s_text_1(pageContext))
        return;
      out.write("\r\n        </a>\r\n\r\n        <br/><br/>\r\n\r\n        <div class=\"table-responsive\">\r\n            <table class=\"table table-bordered table-hover table-striped\">\r\n                <thead>\r\n                <tr>\r\n                    <th>");
      // The five header cells take their text from message keys; together with the blank action
      // column they make six columns.
      if (_jspx_meth_s_text_2(pageContext))
        return;
      out.write("</th>\r\n                    <th>");
      if (_jspx_meth_s_text_3(pageContext))
        return;
      out.write("</th>\r\n                    <th>");
      if (_jspx_meth_s_text_4(pageContext))
        return;
      out.write("</th>\r\n                    <th>");
      if (_jspx_meth_s_text_5(pageContext))
        return;
      out.write("</th>\r\n                    <th>");
      if (_jspx_meth_s_text_6(pageContext))
        return;
      out.write("</th>\r\n                    <th>&nbsp;</th>\r\n                </tr>\r\n                </thead>\r\n                <tbody>\r\n                ");
      // One table row per element of agendaEventos. If the collection is empty or absent, the
      // tbody stays empty.
      if (_jspx_meth_s_iterator_0(pageContext))
        return;
      out.write("\r\n                </tbody>\r\n                ");
      // The pagination row follows the tbody and appears only when there is more than one page.
      if (_jspx_meth_s_if_1(pageContext))
        return;
      out.write("\r\n            </table>\r\n        </div>\r\n    </div>\r\n</div>\r\n<!--// FIM: Conte\u00c3\u00bado principal da p\u00c3\u00a1gina -->\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop and is swallowed; any other Throwable is handled
      // below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        javax.servlet.jsp.JspWriter out = _jspx_out;
        // If nothing has been sent yet, buffered output is discarded so error handling starts from
        // an empty buffer. If the response is already committed that output cannot be taken back,
        // so it is flushed instead. An IOException here is ignored so that the original error is
        // the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to the page's exception handling. If setup failed
        // before one existed, the error is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context goes
      // back to the factory. The variable can still be null if getPageContext failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Pool of TextTag handlers shared by all seven s:text helpers; each helper holds a handler only
   * for the span of one call.
   */
  private org.apache.jasper.runtime.TagHandlerPool textNamePool;

  /**
   * Writes the localized text for key opcoes.agenda. Every helper follows this pattern: borrow a
   * handler; set page context, parent and attributes; run doStartTag and doEndTag; return true
   * only when doEndTag asks to skip the page. The reused flag is set only after the handler is
   * back in the pool. If an exception or SKIP_PAGE cuts the call short, releaseTag in the finally
   * block disposes of the handler instead.
   */
  private boolean _jspx_meth_s_text_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_0 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      // A top-level tag has no parent; nested tags receive their enclosing tag instead.
      _jspx_th_s_text_0.setParent(null);
      _jspx_th_s_text_0.setName("opcoes.agenda");
      // The start result is ignored because the tag has no body in the page; the output comes from
      // doEndTag.
      int _jspx_eval_s_text_0 = _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      // The handler goes back to the pool before the flag is set. If reuse throws, the flag stays
      // false and releaseTag disposes of the handler.
      textNamePool.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Pool for the single s:set handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool setVarValuePool;

  /**
   * Stores a value under the name funcaoPaginacao so that later tags and included pages can read
   * it.
   */
  private boolean _jspx_meth_s_set_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:set
    final org.apache.struts2.views.jsp.SetTag _jspx_th_s_set_0 = (org.apache.struts2.views.jsp.SetTag) setVarValuePool.get(org.apache.struts2.views.jsp.SetTag.class);
    boolean _jspx_th_s_set_0_reused = false;
    try {
      _jspx_th_s_set_0.setPageContext(_jspx_page_context);
      _jspx_th_s_set_0.setParent(null);
      _jspx_th_s_set_0.setVar("funcaoPaginacao");
      // The value is an OGNL expression whose outer single quotes make it a string literal. The
      // stored value is therefore the text listarAgendaEventos([pagina]) itself, not the result of
      // calling anything.
      _jspx_th_s_set_0.setValue("'listarAgendaEventos([pagina])'");
      int _jspx_eval_s_set_0 = _jspx_th_s_set_0.doStartTag();
      if (_jspx_th_s_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      setVarValuePool.reuse(_jspx_th_s_set_0);
      _jspx_th_s_set_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_set_0, _jsp_getInstanceManager(), _jspx_th_s_set_0_reused);
    }
    return false;
  }

  /**
   * Pool shared by the two s:if helpers.
   */
  private org.apache.jasper.runtime.TagHandlerPool ifTestPool;

  /**
   * Writes the error block only when mensagemErro is non-null. For a body tag the start result
   * decides what happens: SKIP_BODY omits the body, and EVAL_BODY_INCLUDE writes it straight to
   * the current writer. Any other value pushes a buffered body, which receives the output until
   * popBody restores the outer writer.
   */
  private boolean _jspx_meth_s_if_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Not final, because it is replaced by the buffered-body writer and later restored.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    final org.apache.struts2.views.jsp.IfTag _jspx_th_s_if_0 = (org.apache.struts2.views.jsp.IfTag) ifTestPool.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_s_if_0_reused = false;
    try {
      _jspx_th_s_if_0.setPageContext(_jspx_page_context);
      _jspx_th_s_if_0.setParent(null);
      // This OGNL test is evaluated against the value stack. When mensagemErro is null the body is
      // skipped and only doEndTag runs.
      _jspx_th_s_if_0.setTest("mensagemErro != null");
      int _jspx_eval_s_if_0 = _jspx_th_s_if_0.doStartTag();
      if (_jspx_eval_s_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_s_if_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_if_0);
        }
        // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN; any other value
        // ends the loop.
        do {
          out.write("\r\n        ");
          // The nested property tag gets this s:if as its parent. A true return passes the
          // skip-page signal straight up to _jspService.
          if (_jspx_meth_s_property_0(_jspx_th_s_if_0, _jspx_page_context))
            return true;
          out.write("\r\n    ");
          int evalDoAfterBody = _jspx_th_s_if_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer. This must mirror the push condition exactly, or the page
        // context's writer stack is left unbalanced.
        if (_jspx_eval_s_if_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      // doEndTag runs whether or not the body was written.
      if (_jspx_th_s_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      ifTestPool.reuse(_jspx_th_s_if_0);
      _jspx_th_s_if_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_if_0, _jsp_getInstanceManager(), _jspx_th_s_if_0_reused);
    }
    return false;
  }

  /**
   * Pool shared by all eight s:property helpers.
   */
  private org.apache.jasper.runtime.TagHandlerPool propertyValuePool;

  /**
   * Writes the value of mensagemErro inside the error block. The parent parameter is the enclosing
   * s:if handler, typed as JspTag and cast to Tag for setParent.
   */
  private boolean _jspx_meth_s_property_0(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_if_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_0 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_if_0);
      _jspx_th_s_property_0.setValue("mensagemErro");
      int _jspx_eval_s_property_0 = _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_reused);
    }
    return false;
  }

  /**
   * Label for the new-task link, from key agendaEventos.cadastrarTarefa. Same lifecycle as the
   * first s:text helper.
   */
  private boolean _jspx_meth_s_text_1(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_1 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);
      _jspx_th_s_text_1.setName("agendaEventos.cadastrarTarefa");
      int _jspx_eval_s_text_1 = _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      textNamePool.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }

  /**
   * Header text for the date column. The five header helpers differ only in their message key.
   */
  private boolean _jspx_meth_s_text_2(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_2 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_2_reused = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);
      _jspx_th_s_text_2.setName("agendaEventos.dataEvento");
      int _jspx_eval_s_text_2 = _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      textNamePool.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_reused);
    }
    return false;
  }

  /**
   * Header text for the time column.
   */
  private boolean _jspx_meth_s_text_3(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_3 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_3_reused = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);
      _jspx_th_s_text_3.setName("agendaEventos.horaEvento");
      int _jspx_eval_s_text_3 = _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      textNamePool.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_reused);
    }
    return false;
  }

  /**
   * Header text for the event column.
   */
  private boolean _jspx_meth_s_text_4(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_4 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_4_reused = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent(null);
      _jspx_th_s_text_4.setName("agendaEventos.Evento");
      int _jspx_eval_s_text_4 = _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      textNamePool.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_reused);
    }
    return false;
  }

  /**
   * Header text for the frequency column.
   */
  private boolean _jspx_meth_s_text_5(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_5 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_5_reused = false;
    try {
      _jspx_th_s_text_5.setPageContext(_jspx_page_context);
      _jspx_th_s_text_5.setParent(null);
      _jspx_th_s_text_5.setName("agendaEventos.frequencia");
      int _jspx_eval_s_text_5 = _jspx_th_s_text_5.doStartTag();
      if (_jspx_th_s_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      textNamePool.reuse(_jspx_th_s_text_5);
      _jspx_th_s_text_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_5, _jsp_getInstanceManager(), _jspx_th_s_text_5_reused);
    }
    return false;
  }

  /**
   * Header text for the duration column, the last labelled header before the blank action column.
   */
  private boolean _jspx_meth_s_text_6(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    final org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_6 = (org.apache.struts2.views.jsp.TextTag) textNamePool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_6_reused = false;
    try {
      _jspx_th_s_text_6.setPageContext(_jspx_page_context);
      _jspx_th_s_text_6.setParent(null);
      _jspx_th_s_text_6.setName("agendaEventos.duracao");
      int _jspx_eval_s_text_6 = _jspx_th_s_text_6.doStartTag();
      if (_jspx_th_s_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      textNamePool.reuse(_jspx_th_s_text_6);
      _jspx_th_s_text_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_6, _jsp_getInstanceManager(), _jspx_th_s_text_6_reused);
    }
    return false;
  }

  /**
   * Pool for the single s:iterator handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool iteratorVarValueStatusPool;

  /**
   * Emits one tr per element of agendaEventos, with five data cells and an edit/delete cell. While
   * the body runs, the iterator exposes the current element, so the unqualified property names in
   * the cells resolve against it. For three elements, doStartTag starts the first pass and
   * doAfterBody returns EVAL_BODY_AGAIN twice, giving three rows. An empty collection gives
   * SKIP_BODY and no rows.
   */
  private boolean _jspx_meth_s_iterator_0(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    final org.apache.struts2.views.jsp.IteratorTag _jspx_th_s_iterator_0 = (org.apache.struts2.views.jsp.IteratorTag) iteratorVarValueStatusPool.get(org.apache.struts2.views.jsp.IteratorTag.class);
    boolean _jspx_th_s_iterator_0_reused = false;
    try {
      _jspx_th_s_iterator_0.setPageContext(_jspx_page_context);
      _jspx_th_s_iterator_0.setParent(null);
      // var names the current element log and status names the iteration state linha. The cells
      // below use neither name and read properties of the current element directly.
      _jspx_th_s_iterator_0.setValue("agendaEventos");
      _jspx_th_s_iterator_0.setVar("log");
      _jspx_th_s_iterator_0.setStatus("linha");
      int _jspx_eval_s_iterator_0 = _jspx_th_s_iterator_0.doStartTag();
      if (_jspx_eval_s_iterator_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_s_iterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // A buffered body collects the rows until popBody below.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_iterator_0);
        }
        do {
          out.write("\r\n                    <tr>\r\n                        <td>\r\n                            ");
          // Each cell helper receives the iterator as its parent and runs afresh on every pass,
          // borrowing and returning a property handler each time.
          if (_jspx_meth_s_property_1(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
          if (_jspx_meth_s_property_2(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
          if (_jspx_meth_s_property_3(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
          if (_jspx_meth_s_property_4(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
          if (_jspx_meth_s_property_5(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          // The id is written unquoted into the javascript call, so the edit and delete links pass
          // it as a bare argument. A numeric id of 42, for example, yields
          // editarAgendaEventos(42).
          out.write("\r\n                        </td>\r\n                        <td>\r\n                            <a class=\"btn\" href=\"javascript:editarAgendaEventos(");
          if (_jspx_meth_s_property_6(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          out.write(")\">\r\n                                <span class=\"glyphicon glyphicon-pencil\"></span>\r\n                            </a>\r\n                            <a class=\"btn\" href=\"javascript:excluirAgendaEventos(");
          if (_jspx_meth_s_property_7(_jspx_th_s_iterator_0, _jspx_page_context))
            return true;
          out.write(")\">\r\n                                <span class=\"glyphicon glyphicon-remove\"></span>\r\n                            </a>\r\n                        </td>\r\n                    </tr>\r\n                ");
          // Moving to the next element happens here: EVAL_BODY_AGAIN repeats the row for that
          // element, and any other value ends the loop.
          int evalDoAfterBody = _jspx_th_s_iterator_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the buffered body only if one was pushed, matching the condition above.
        if (_jspx_eval_s_iterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_s_iterator_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      iteratorVarValueStatusPool.reuse(_jspx_th_s_iterator_0);
      _jspx_th_s_iterator_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_iterator_0, _jsp_getInstanceManager(), _jspx_th_s_iterator_0_reused);
    }
    return false;
  }

  /**
   * Date cell: writes dataLocale of the current element.
   */
  private boolean _jspx_meth_s_property_1(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_1 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_1_reused = false;
    try {
      _jspx_th_s_property_1.setPageContext(_jspx_page_context);
      _jspx_th_s_property_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_1.setValue("dataLocale");
      int _jspx_eval_s_property_1 = _jspx_th_s_property_1.doStartTag();
      if (_jspx_th_s_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_1);
      _jspx_th_s_property_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_1, _jsp_getInstanceManager(), _jspx_th_s_property_1_reused);
    }
    return false;
  }

  /**
   * Time cell: writes horaLocale of the current element.
   */
  private boolean _jspx_meth_s_property_2(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_2 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_2_reused = false;
    try {
      _jspx_th_s_property_2.setPageContext(_jspx_page_context);
      _jspx_th_s_property_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_2.setValue("horaLocale");
      int _jspx_eval_s_property_2 = _jspx_th_s_property_2.doStartTag();
      if (_jspx_th_s_property_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_2);
      _jspx_th_s_property_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_2, _jsp_getInstanceManager(), _jspx_th_s_property_2_reused);
    }
    return false;
  }

  /**
   * Event cell: writes textoTipoEvento of the current element.
   */
  private boolean _jspx_meth_s_property_3(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_3 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_3_reused = false;
    try {
      _jspx_th_s_property_3.setPageContext(_jspx_page_context);
      _jspx_th_s_property_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_3.setValue("textoTipoEvento");
      int _jspx_eval_s_property_3 = _jspx_th_s_property_3.doStartTag();
      if (_jspx_th_s_property_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_3);
      _jspx_th_s_property_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_3, _jsp_getInstanceManager(), _jspx_th_s_property_3_reused);
    }
    return false;
  }

  /**
   * Frequency cell: writes textoFrequenciaEvento of the current element.
   */
  private boolean _jspx_meth_s_property_4(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_4 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_4_reused = false;
    try {
      _jspx_th_s_property_4.setPageContext(_jspx_page_context);
      _jspx_th_s_property_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_4.setValue("textoFrequenciaEvento");
      int _jspx_eval_s_property_4 = _jspx_th_s_property_4.doStartTag();
      if (_jspx_th_s_property_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_4);
      _jspx_th_s_property_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_4, _jsp_getInstanceManager(), _jspx_th_s_property_4_reused);
    }
    return false;
  }

  /**
   * Duration cell: writes duracao of the current element.
   */
  private boolean _jspx_meth_s_property_5(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_5 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_5_reused = false;
    try {
      _jspx_th_s_property_5.setPageContext(_jspx_page_context);
      _jspx_th_s_property_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_5.setValue("duracao");
      int _jspx_eval_s_property_5 = _jspx_th_s_property_5.doStartTag();
      if (_jspx_th_s_property_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_5);
      _jspx_th_s_property_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_5, _jsp_getInstanceManager(), _jspx_th_s_property_5_reused);
    }
    return false;
  }

  /**
   * Writes the current element's id as the argument of the edit link.
   */
  private boolean _jspx_meth_s_property_6(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_6 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_6_reused = false;
    try {
      _jspx_th_s_property_6.setPageContext(_jspx_page_context);
      _jspx_th_s_property_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_6.setValue("id");
      int _jspx_eval_s_property_6 = _jspx_th_s_property_6.doStartTag();
      if (_jspx_th_s_property_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_6);
      _jspx_th_s_property_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_6, _jsp_getInstanceManager(), _jspx_th_s_property_6_reused);
    }
    return false;
  }

  /**
   * Same as the edit-link helper but for the delete link. Both read id, so a row's two links
   * always carry the same value.
   */
  private boolean _jspx_meth_s_property_7(final javax.servlet.jsp.tagext.JspTag _jspx_th_s_iterator_0, final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    final org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_7 = (org.apache.struts2.views.jsp.PropertyTag) propertyValuePool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_7_reused = false;
    try {
      _jspx_th_s_property_7.setPageContext(_jspx_page_context);
      _jspx_th_s_property_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_7.setValue("id");
      int _jspx_eval_s_property_7 = _jspx_th_s_property_7.doStartTag();
      if (_jspx_th_s_property_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      propertyValuePool.reuse(_jspx_th_s_property_7);
      _jspx_th_s_property_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_7, _jsp_getInstanceManager(), _jspx_th_s_property_7_reused);
    }
    return false;
  }

  /**
   * Adds a table row holding paginacao.jsp when controleBean reports more than one page. This
   * helper fetches request and response from the page context because the include needs them and
   * they are not parameters.
   */
  private boolean _jspx_meth_s_if_1(final javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest)pageContext.getRequest();
    final javax.servlet.http.HttpServletResponse response = (javax.servlet.http.HttpServletResponse)pageContext.getResponse();
    //  s:if
    final org.apache.struts2.views.jsp.IfTag _jspx_th_s_if_1 = (org.apache.struts2.views.jsp.IfTag) ifTestPool.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_s_if_1_reused = false;
    try {
      _jspx_th_s_if_1.setPageContext(_jspx_page_context);
      _jspx_th_s_if_1.setParent(null);
      // %{} forces OGNL evaluation. With qtdPaginas 1 the test is false and nothing is written;
      // with 3 the row is written once.
      _jspx_th_s_if_1.setTest("%{controleBean.qtdPaginas > 1}");
      int _jspx_eval_s_if_1 = _jspx_th_s_if_1.doStartTag();
      if (_jspx_eval_s_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_s_if_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_if_1);
        }
        do {
          // colspan 6 spans the five labelled header columns plus the action column.
          out.write("\r\n                    <tr>\r\n                        <td colspan=\"6\" valign=\"bottom\">\r\n                            ");
          // The include writes through the current writer, which may be the buffered body, so its
          // output lands inside the cell; false skips flushing first.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "paginacao.jsp", out, false);
          out.write("\r\n                        </td>\r\n                    </tr>\r\n                ");
          int evalDoAfterBody = _jspx_th_s_if_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer after a buffered body, mirroring the push above.
        if (_jspx_eval_s_if_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_s_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      ifTestPool.reuse(_jspx_th_s_if_1);
      _jspx_th_s_if_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_if_1, _jsp_getInstanceManager(), _jspx_th_s_if_1_reused);
    }
    return false;
  }
}
