/*
 * Renders an HTML fragment for a dispatch screen with four parts: a heading, an error panel shown
 * when any error flag or message is set, and a form for `/dispararEvento`, which holds three radio
 * groups built from the lists `disparosBateria`, `disparosUps` and `disparosMute` plus a date
 * field and a button. `_jspService` writes the static markup itself and hands each Struts tag to a
 * private `_jspx_meth_*` helper. Each helper borrows a handler from one of six pools that
 * `_jspInit` creates and `_jspDestroy` releases. Every helper returns true when a tag answers
 * `SKIP_PAGE`, and each caller returns at once on true, so that signal climbs back to
 * `_jspService`. Nested helpers receive their enclosing tag and set it as the handler's parent.
 */
package org.apache.jsp.pages;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet class for the page; `HttpJspBase` drives the `_jspInit`, `_jspService` and `_jspDestroy`
 * lifecycle, and the two Jasper interfaces let the container ask for the page's dependants and
 * imports.
 */
public final class telaDisparos_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by all instances; `_jspService` gets each request's `PageContext` from it,
   * and `_jsp_getExpressionFactory` reaches the application context through it.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so it keeps the default null, which `getDependants` hands back
   * as is.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package imports reported through `getPackageImports`; filled once in the static initializer
   * when the class loads, before any instance exists.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  static {
    // Three packages are registered: `javax.servlet`, `javax.servlet.http` and
    // `javax.servlet.jsp`; the set itself is returned directly by `getPackageImports`.
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
  }

  /**
   * Each pool holds idle handlers for one tag with one exact attribute set; this one serves
   * `TextTag` used with only `name`, so every `_jspx_meth_text_*` helper draws from it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_text_name;
  /**
   * Serves `IfTag` with the single `test` attribute, shared by the error panel checks and the
   * three per-list minute checks.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_if_test;
  /**
   * Serves `PropertyTag` with only `value`; used for the error message, the minute label targets
   * and the final date value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_property_value;
  /**
   * Serves `FormTag` carrying `action`, `cssClass` and `onsubmit` together; only
   * `_jspx_meth_form_0` uses it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_form_onsubmit_cssClass_action;
  /**
   * Serves `IteratorTag` with `value` and `status`, used by the three loops over the event lists.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_iterator_value_status;
  /**
   * Serves `RadioTag` with `theme`, `onclick`, `name`, `list` and `id`, used once inside each of
   * the three loops.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_radio_theme_onclick_name_list_id;

  /**
   * Volatile so the double-checked locking in `_jsp_getExpressionFactory` publishes a fully built
   * reference to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same double-checked pattern in `_jsp_getInstanceManager`.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the null dependants map, since nothing fills it.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Hands out the live static set built in the static initializer.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Null here, since no single-class imports are declared, only the package imports above.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return null;
  }

  /**
   * Lazily fetches the EL expression factory; the first null check avoids locking once the field
   * is set.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // Second check inside the lock keeps two threads that both saw null from looking the
        // factory up twice.
        if (_el_expressionfactory == null) {
          // The factory comes from the `JspApplicationContext` tied to this servlet's
          // `ServletContext`, so it is shared application-wide.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Lazily fetches the instance manager that `releaseTag` uses when a handler is not put back in
   * its pool; same double-checked locking as the expression factory.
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
   * Creates all six pools from the servlet config. This must run before any request, because every
   * helper calls `get` on these fields, and a null pool would throw there.
   */
  public void _jspInit() {
    _jspx_tagPool_text_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_form_onsubmit_cssClass_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_iterator_value_status = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_radio_theme_onclick_name_list_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler when the servlet is taken out of service; after this the pools
   * must not serve another request.
   */
  public void _jspDestroy() {
    _jspx_tagPool_text_name.release();
    _jspx_tagPool_if_test.release();
    _jspx_tagPool_s_property_value.release();
    _jspx_tagPool_s_form_onsubmit_cssClass_action.release();
    _jspx_tagPool_s_iterator_value_status.release();
    _jspx_tagPool_s_radio_theme_onclick_name_list_id.release();
  }

  /**
   * Renders the page for one request: checks the method, sets up the page context and writer,
   * writes markup, and calls the three top-level helpers in page order.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    // Only GET, POST and HEAD are accepted, except during an error dispatch. For example, a PUT
    // request gets 405, but an error page reached by forwarding still renders whatever the first
    // method was.
    final java.lang.String _jspx_method = request.getMethod();
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
      // Returns before any page context is created, so nothing else is written after the error.
      return;
    }

    // These locals mirror the standard JSP implicit objects; `_jspx_out` keeps the page's root
    // writer so the catch block can reach it.
    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Content type is set before the writer is obtained, so the response header is in place
      // before any buffered output.
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is joined or created (true), an 8192-character
      // buffer, and autoflush on; the page context holds the writer that every helper later reads
      // with `getOut()`.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Static markup is written straight to the buffered writer; the heading text between these
      // tags comes from `_jspx_meth_text_0`.
      out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\r\n");
      out.write("\r\n");
      out.write("<div class=\"row\">\r\n");
      out.write("    <div class=\"col-md-12\">\r\n");
      out.write("        <h4>\r\n");
      out.write("            ");
      // Writes the localized heading; a true result means a tag asked to skip the rest of the
      // page, so nothing more is written.
      if (_jspx_meth_text_0(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("        </h4>\r\n");
      out.write("    </div>\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"row\">\r\n");
      out.write("    <div class=\"col-md-12\">\r\n");
      out.write("        <hr/>\r\n");
      out.write("    </div>\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
      // Error panel; renders only when the combined test in `_jspx_meth_if_0` holds, and otherwise
      // writes nothing between the separator and the form.
      if (_jspx_meth_if_0(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\r\n");
      // Renders the whole form; it must follow the error panel so messages appear above the
      // controls.
      if (_jspx_meth_form_0(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
      // `SkipPageException` is the normal way to stop a page early, so it is swallowed without
      // error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing held back, so the flush-or-clear step only applies to a
        // buffered writer.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If bytes already went to the client they cannot be taken back, so the rest is
            // flushed. Otherwise the buffer is cleared so the error page does not start with half
            // a page. An `IOException` here is ignored so that the original throwable is the one
            // reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context routes the throwable to the container's error handling; without one it
        // is wrapped in a `ServletException` and thrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a helper reports skip page, so the
      // page context goes back to the factory each time.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for key `opcoes.controle`. Handlers are pooled across requests, so the page
   * context, parent and attributes are set again on every call before `doStartTag`. Returns true
   * only if `doEndTag` answers `SKIP_PAGE`.
   */
  private boolean _jspx_meth_text_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_0 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    // Stays false unless the handler goes back to the pool. On an exception or a skip-page return
    // the finally block passes false, so `releaseTag` releases the handler through the instance
    // manager instead of treating it as pooled.
    boolean _jspx_th_text_0_reused = false;
    try {
      _jspx_th_text_0.setPageContext(_jspx_page_context);
      // Null parent because this tag sits at the top level of the page, not inside another tag.
      _jspx_th_text_0.setParent(null);
      _jspx_th_text_0.setName("opcoes.controle");
      // The start result is not needed because this tag has no body; the text is produced by the
      // time `doEndTag` returns.
      int _jspx_eval_text_0 = _jspx_th_text_0.doStartTag();
      if (_jspx_th_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // The handler returns to its pool only on the normal path, after `doEndTag` finished without
      // `SKIP_PAGE`.
      _jspx_tagPool_text_name.reuse(_jspx_th_text_0);
      _jspx_th_text_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_0, _jsp_getInstanceManager(), _jspx_th_text_0_reused);
    }
    return false;
  }

  /**
   * Renders the error panel when the combined test holds, then lets four nested checks decide
   * which lines appear inside it. Uses the body-tag protocol that every conditional and loop
   * helper below repeats.
   */
  private boolean _jspx_meth_if_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_0 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_0_reused = false;
    try {
      _jspx_th_if_0.setPageContext(_jspx_page_context);
      _jspx_th_if_0.setParent(null);
      // An OGNL test over the value stack that joins the three flags and the message. The panel
      // appears if any one holds; for example, `msgErro` false, `msgErroTeste` true and
      // `mensagemErro` null still shows the panel, with only the test line inside.
      _jspx_th_if_0.setTest("msgErro == true || msgErroTeste == true || msgFalhaAC == true || (mensagemErro != null && mensagemErro != \"\")");
      int _jspx_eval_if_0 = _jspx_th_if_0.doStartTag();
      // `SKIP_BODY` leaves the whole panel out. `EVAL_BODY_INCLUDE` writes the body straight
      // through. Any other answer gets a fresh `BodyContent` buffer, handed over by
      // `setBodyContent` and `doInitBody` before the first pass.
      if (_jspx_eval_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_0.doInitBody();
        }
        // A do-while loop, so once started the body is written at least once, and again each time
        // `doAfterBody` answers `EVAL_BODY_AGAIN`.
        do {
          out.write("\r\n");
          out.write("    <div class=\"row\">\r\n");
          out.write("        <div class=\"col-md-12\">\r\n");
          out.write("            <div class=\"panel panel-body\">\r\n");
          out.write("                <div align=\"center\" class=\"msgErro\">\r\n");
          out.write("                    ");
          // Each nested helper gets this tag as parent. The four checks run in a fixed order, so
          // the panel lists the messages for `msgErro`, `msgErroTeste`, `msgFalhaAC` and
          // `mensagemErro` in that sequence.
          if (_jspx_meth_if_1(_jspx_th_if_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          if (_jspx_meth_if_2(_jspx_th_if_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          if (_jspx_meth_if_3(_jspx_th_if_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          if (_jspx_meth_if_4(_jspx_th_if_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                </div>\r\n");
          out.write("            </div>\r\n");
          out.write("        </div>\r\n");
          out.write("    </div>\r\n");
          // For a conditional this normally ends the loop after one pass; only `EVAL_BODY_AGAIN`
          // would repeat the markup.
          int evalDoAfterBody = _jspx_th_if_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes the `pushBody` from above only in the same case that pushed, so later writes go
        // back to the enclosing writer and not into this tag's buffer.
        if (_jspx_eval_if_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Buffered content is handed to the tag before this call, and `doEndTag` is where such a tag
      // can emit it; `SKIP_PAGE` here stops the page.
      if (_jspx_th_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // The handler goes back to its pool only after a normal end; see the reused flag note in
      // `_jspx_meth_text_0`.
      _jspx_tagPool_if_test.reuse(_jspx_th_if_0);
      _jspx_th_if_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_0, _jsp_getInstanceManager(), _jspx_th_if_0_reused);
    }
    return false;
  }

  /**
   * First line in the error panel: runs only when `msgErro` is true and then writes the
   * `disparos.msgErro` message.
   */
  private boolean _jspx_meth_if_1(javax.servlet.jsp.tagext.JspTag _jspx_th_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_1 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_1_reused = false;
    try {
      _jspx_th_if_1.setPageContext(_jspx_page_context);
      // The parent arrives as a generic `JspTag` and is cast to `Tag`, since classic handlers link
      // to their enclosing tag through `Tag.setParent`.
      _jspx_th_if_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_0);
      _jspx_th_if_1.setTest("msgErro == true");
      int _jspx_eval_if_1 = _jspx_th_if_1.doStartTag();
      if (_jspx_eval_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_1.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        ");
          // The text helper gets this conditional as its parent. Its skip-page result returns
          // straight away, leaving the rest of this body and the `popBody` unreached.
          if (_jspx_meth_text_1(_jspx_th_if_1, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          int evalDoAfterBody = _jspx_th_if_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_1);
      _jspx_th_if_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_1, _jsp_getInstanceManager(), _jspx_th_if_1_reused);
    }
    return false;
  }

  /**
   * Writes the localized message for key `disparos.msgErro` inside the `msgErro` check; follows
   * the same borrow, render and return pattern as `_jspx_meth_text_0`.
   */
  private boolean _jspx_meth_text_1(javax.servlet.jsp.tagext.JspTag _jspx_th_if_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_1 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_1_reused = false;
    try {
      _jspx_th_text_1.setPageContext(_jspx_page_context);
      _jspx_th_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_1);
      _jspx_th_text_1.setName("disparos.msgErro");
      int _jspx_eval_text_1 = _jspx_th_text_1.doStartTag();
      if (_jspx_th_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_1);
      _jspx_th_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_1, _jsp_getInstanceManager(), _jspx_th_text_1_reused);
    }
    return false;
  }

  /**
   * Second panel line: shown when `msgErroTeste` is true, independent of the other flags, so
   * several lines can appear together.
   */
  private boolean _jspx_meth_if_2(javax.servlet.jsp.tagext.JspTag _jspx_th_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_2 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_2_reused = false;
    try {
      _jspx_th_if_2.setPageContext(_jspx_page_context);
      _jspx_th_if_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_0);
      // Tested on its own; for example, `msgErro` and `msgErroTeste` both true produce two message
      // lines in the same panel.
      _jspx_th_if_2.setTest("msgErroTeste == true");
      int _jspx_eval_if_2 = _jspx_th_if_2.doStartTag();
      if (_jspx_eval_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_2.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        ");
          if (_jspx_meth_text_2(_jspx_th_if_2, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          int evalDoAfterBody = _jspx_th_if_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_2);
      _jspx_th_if_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_2, _jsp_getInstanceManager(), _jspx_th_if_2_reused);
    }
    return false;
  }

  /**
   * Writes the message for key `disparos.msgErroTeste`, with the enclosing conditional from
   * `_jspx_meth_if_2` as parent.
   */
  private boolean _jspx_meth_text_2(javax.servlet.jsp.tagext.JspTag _jspx_th_if_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_2 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_2_reused = false;
    try {
      _jspx_th_text_2.setPageContext(_jspx_page_context);
      _jspx_th_text_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_2);
      _jspx_th_text_2.setName("disparos.msgErroTeste");
      int _jspx_eval_text_2 = _jspx_th_text_2.doStartTag();
      if (_jspx_th_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_2);
      _jspx_th_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_2, _jsp_getInstanceManager(), _jspx_th_text_2_reused);
    }
    return false;
  }

  /**
   * Third panel line: shown when `msgFalhaAC` is true, writing the `disparos.msgFalhaAC` text.
   */
  private boolean _jspx_meth_if_3(javax.servlet.jsp.tagext.JspTag _jspx_th_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_3 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_3_reused = false;
    try {
      _jspx_th_if_3.setPageContext(_jspx_page_context);
      _jspx_th_if_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_0);
      _jspx_th_if_3.setTest("msgFalhaAC == true");
      int _jspx_eval_if_3 = _jspx_th_if_3.doStartTag();
      if (_jspx_eval_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_3.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        ");
          if (_jspx_meth_text_3(_jspx_th_if_3, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          int evalDoAfterBody = _jspx_th_if_3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_3);
      _jspx_th_if_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_3, _jsp_getInstanceManager(), _jspx_th_if_3_reused);
    }
    return false;
  }

  /**
   * Writes the message for key `disparos.msgFalhaAC` under the `msgFalhaAC` check.
   */
  private boolean _jspx_meth_text_3(javax.servlet.jsp.tagext.JspTag _jspx_th_if_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_3 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_3_reused = false;
    try {
      _jspx_th_text_3.setPageContext(_jspx_page_context);
      _jspx_th_text_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_3);
      _jspx_th_text_3.setName("disparos.msgFalhaAC");
      int _jspx_eval_text_3 = _jspx_th_text_3.doStartTag();
      if (_jspx_th_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_3);
      _jspx_th_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_3, _jsp_getInstanceManager(), _jspx_th_text_3_reused);
    }
    return false;
  }

  /**
   * Last panel line: writes the raw `mensagemErro` value through a property tag rather than a
   * message key.
   */
  private boolean _jspx_meth_if_4(javax.servlet.jsp.tagext.JspTag _jspx_th_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_4 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_4_reused = false;
    try {
      _jspx_th_if_4.setPageContext(_jspx_page_context);
      _jspx_th_if_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_0);
      // Checks only for null, while the outer panel test also excludes the empty string. For
      // example, `msgErro` true with `mensagemErro` equal to "" passes both tests and writes the
      // empty value after the first line.
      _jspx_th_if_4.setTest("mensagemErro != null");
      int _jspx_eval_if_4 = _jspx_th_if_4.doStartTag();
      if (_jspx_eval_if_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_4.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        ");
          // The message text comes from the value stack through `_jspx_meth_property_0`, so
          // whatever the action holds in `mensagemErro` is what appears.
          if (_jspx_meth_property_0(_jspx_th_if_4, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    ");
          int evalDoAfterBody = _jspx_th_if_4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_4);
      _jspx_th_if_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_4, _jsp_getInstanceManager(), _jspx_th_if_4_reused);
    }
    return false;
  }

  /**
   * Evaluates `mensagemErro` against the value stack and writes the result, with the
   * `mensagemErro` conditional as parent.
   */
  private boolean _jspx_meth_property_0(javax.servlet.jsp.tagext.JspTag _jspx_th_if_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_property_0 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_property_0_reused = false;
    try {
      _jspx_th_property_0.setPageContext(_jspx_page_context);
      _jspx_th_property_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_4);
      _jspx_th_property_0.setValue("mensagemErro");
      int _jspx_eval_property_0 = _jspx_th_property_0.doStartTag();
      if (_jspx_th_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_property_0);
      _jspx_th_property_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_property_0, _jsp_getInstanceManager(), _jspx_th_property_0_reused);
    }
    return false;
  }

  /**
   * Renders the Struts form and its body: the battery and UPS panels side by side, the date field
   * under the UPS list, then the mute panel and the dispatch button.
   */
  private boolean _jspx_meth_form_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:form
    org.apache.struts2.views.jsp.ui.FormTag _jspx_th_form_0 = (org.apache.struts2.views.jsp.ui.FormTag) _jspx_tagPool_s_form_onsubmit_cssClass_action.get(org.apache.struts2.views.jsp.ui.FormTag.class);
    boolean _jspx_th_form_0_reused = false;
    try {
      _jspx_th_form_0.setPageContext(_jspx_page_context);
      _jspx_th_form_0.setParent(null);
      // The form targets the `/dispararEvento` action, and the field names inside use the
      // `dispararEventoForm.` prefix that the action side binds to.
      _jspx_th_form_0.setAction("/dispararEvento");
      _jspx_th_form_0.setCssClass("formulario");
      // `return false` cancels the browser's own submit, so the form never posts by itself; the
      // button's `onclick` calls `validateFormDisparo(this.form)` instead.
      _jspx_th_form_0.setOnsubmit("return false");
      int _jspx_eval_form_0 = _jspx_th_form_0.doStartTag();
      // Same body protocol as the error panel: skip, include directly, or buffer; a buffered form
      // keeps its body until `doEndTag`.
      if (_jspx_eval_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_form_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_form_0.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("    <div class=\"row\">\r\n");
          out.write("        <div class=\"col-md-6\">\r\n");
          out.write("            <div class=\"panel panel-body\">\r\n");
          out.write("                <div class=\"col-md-12\">\r\n");
          out.write("                    <h4>\r\n");
          out.write("                        ");
          // The battery panel heading comes first, then its radio list from
          // `_jspx_meth_iterator_0`.
          if (_jspx_meth_text_4(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    </h4>\r\n");
          out.write("                    ");
          if (_jspx_meth_iterator_0(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                </div>\r\n");
          out.write("            </div>\r\n");
          out.write("        </div>\r\n");
          out.write("\r\n");
          out.write("        <div class=\"col-md-6\">\r\n");
          out.write("            <div class=\"panel panel-body\">\r\n");
          out.write("                <div class=\"col-md-12\">\r\n");
          out.write("                    <h4>\r\n");
          out.write("                        ");
          // UPS panel heading, followed by its radio list and the end date field that shares this
          // column.
          if (_jspx_meth_text_6(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    </h4>\r\n");
          out.write("                    ");
          if (_jspx_meth_iterator_1(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    <div class=\"col-md-12\" id=\"ligar\" style=\"padding-left: 0px;\">\r\n");
          out.write("                        <p>\r\n");
          // The `for` attribute ties this label to the `dataFinal` input written a few lines
          // below.
          out.write("                            <label for=\"dataFinal\">");
          if (_jspx_meth_text_8(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("</label>\r\n");
          out.write("                        </p>\r\n");
          out.write("                        <label class=\"pull-left\" style=\"line-height: 32px; margin-right: 5px; margin-bottom: 0px;\"\r\n");
          out.write("                               for=\"dataFinal\">");
          if (_jspx_meth_text_9(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("</label>\r\n");
          out.write("                        <div class='input-group date' id='dtFim'>\r\n");
          // Written as plain HTML rather than a Struts tag, so only its value is filled in, by
          // `_jspx_meth_property_3`. The field starts disabled, and browsers leave a disabled
          // control out of a form submission until it is enabled.
          out.write("                            <input name=\"dispararEventoForm.dataFinal\" id=\"dataFinal\"\r\n");
          out.write("                                   value=\"");
          if (_jspx_meth_property_3(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\" size=\"16\"\r\n");
          // `maxlength` matches the pattern's width: "DD/MM/YYYY HH:mm" is 2+1+2+1+4+1+2+1+2 = 16
          // characters.
          out.write("                                   maxlength=\"16\" style=\"cursor: pointer\" data-date-format=\"DD/MM/YYYY HH:mm\"\r\n");
          out.write("                                   class=\"item-group date form-control\"\r\n");
          out.write("                                   disabled=\"disabled\" onchange=\"propagaAlteracao('dtFim')\"\r\n");
          out.write("                                   onclick=\"exibirDtFimComponent()\"/>\r\n");
          out.write("                            <span class=\"input-group-addon\" onclick=\"exibirDtFimComponent()\">\r\n");
          out.write("\t\t\t\t\t\t\t\t<img src=\"/sms/imagens/ico_agenda.png\" width=\"17\" height=\"16\">\r\n");
          out.write("\t\t\t\t\t\t\t</span>\r\n");
          out.write("                        </div>\r\n");
          out.write("                    </div>\r\n");
          out.write("                </div>\r\n");
          out.write("            </div>\r\n");
          out.write("        </div>\r\n");
          out.write("    </div>\r\n");
          out.write("    <div class=\"row\">\r\n");
          out.write("        <div class=\"col-md-6\">\r\n");
          out.write("            <div class=\"panel panel-body\">\r\n");
          out.write("                <div class=\"col-md-12\">\r\n");
          out.write("                    <h4>\r\n");
          out.write("                        ");
          // Mute panel heading, then its radio list from `_jspx_meth_iterator_2`.
          if (_jspx_meth_text_10(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                    </h4>\r\n");
          out.write("                    ");
          if (_jspx_meth_iterator_2(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                </div>\r\n");
          out.write("            </div>\r\n");
          out.write("        </div>\r\n");
          out.write("\r\n");
          out.write("        <div class=\"col-md-12\">\r\n");
          // A button without a type attribute acts as a submit button inside a form, but the
          // form's `onsubmit` returns false, so only the `validateFormDisparo` handler acts on the
          // click.
          out.write("            <button onclick=\"validateFormDisparo(this.form)\" class=\"btn btn-info\">\r\n");
          out.write("                <span class=\"ico_disparo\"></span>\r\n");
          out.write("                ");
          // Button caption from key `botao.disparaEvento`.
          if (_jspx_meth_text_12(_jspx_th_form_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("            </button>\r\n");
          out.write("        </div>\r\n");
          out.write("    </div>\r\n");
          // A form body normally runs once; `EVAL_BODY_AGAIN` from `doAfterBody` would write the
          // whole block again.
          int evalDoAfterBody = _jspx_th_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the enclosing writer only if this tag had been given a buffer.
        if (_jspx_eval_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The form tag writes its closing markup around the body at this point; `SKIP_PAGE` ends the
      // page.
      if (_jspx_th_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_form_onsubmit_cssClass_action.reuse(_jspx_th_form_0);
      _jspx_th_form_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_form_0, _jsp_getInstanceManager(), _jspx_th_form_0_reused);
    }
    return false;
  }

  /**
   * Writes the battery panel heading for key `telaDisparo.EventoBateria`, with the form as parent.
   */
  private boolean _jspx_meth_text_4(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_4 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_4_reused = false;
    try {
      _jspx_th_text_4.setPageContext(_jspx_page_context);
      _jspx_th_text_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_text_4.setName("telaDisparo.EventoBateria");
      int _jspx_eval_text_4 = _jspx_th_text_4.doStartTag();
      if (_jspx_th_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_4);
      _jspx_th_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_4, _jsp_getInstanceManager(), _jspx_th_text_4_reused);
    }
    return false;
  }

  /**
   * Loops over `disparosBateria`, writing one radio block per element. While the body runs, the
   * current element is on top of the value stack, so the nested `value` and `label` expressions
   * read that element.
   */
  private boolean _jspx_meth_iterator_0(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    org.apache.struts2.views.jsp.IteratorTag _jspx_th_iterator_0 = (org.apache.struts2.views.jsp.IteratorTag) _jspx_tagPool_s_iterator_value_status.get(org.apache.struts2.views.jsp.IteratorTag.class);
    boolean _jspx_th_iterator_0_reused = false;
    try {
      _jspx_th_iterator_0.setPageContext(_jspx_page_context);
      _jspx_th_iterator_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_iterator_0.setValue("disparosBateria");
      // Iteration status is exposed under the name `evento`; the body does not refer to it.
      _jspx_th_iterator_0.setStatus("evento");
      int _jspx_eval_iterator_0 = _jspx_th_iterator_0.doStartTag();
      // When the list yields no element, the start answer is `SKIP_BODY`, and the panel keeps its
      // heading with no radios under it.
      if (_jspx_eval_iterator_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iterator_0.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        <div class=\"radio\">\r\n");
          out.write("                            ");
          // Per element, the radio is written first, then the minutes input, which appears only
          // for the element whose value equals `tipoTestePorTempo`.
          if (_jspx_meth_radio_0(_jspx_th_iterator_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                            ");
          if (_jspx_meth_if_5(_jspx_th_iterator_0, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                        </div>\r\n");
          out.write("                    ");
          // The iterator answers `EVAL_BODY_AGAIN` while elements remain; for a list of three, the
          // body runs three times and then leaves the loop.
          int evalDoAfterBody = _jspx_th_iterator_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_iterator_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_iterator_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_iterator_value_status.reuse(_jspx_th_iterator_0);
      _jspx_th_iterator_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_iterator_0, _jsp_getInstanceManager(), _jspx_th_iterator_0_reused);
    }
    return false;
  }

  /**
   * Writes one radio button for the current list element. The OGNL map literal `#{value:label}`
   * has exactly one entry, keyed by the element's `value` and shown with its `label`, so each
   * iteration adds one option.
   */
  private boolean _jspx_meth_radio_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iterator_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:radio
    org.apache.struts2.views.jsp.ui.RadioTag _jspx_th_radio_0 = (org.apache.struts2.views.jsp.ui.RadioTag) _jspx_tagPool_s_radio_theme_onclick_name_list_id.get(org.apache.struts2.views.jsp.ui.RadioTag.class);
    boolean _jspx_th_radio_0_reused = false;
    try {
      _jspx_th_radio_0.setPageContext(_jspx_page_context);
      _jspx_th_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterator_0);
      // The id `tipo` is the same in all three loops; the label in `_jspx_meth_if_5` points its
      // `for` at "tipo" followed by the `tipoTestePorTempo` value.
      _jspx_th_radio_0.setId("tipo");
      _jspx_th_radio_0.setList("#{value:label}");
      // All three groups use the name `dispararEventoForm.tipo`. Under HTML rules, radios with one
      // name in one form are a single group, so only one choice is selectable across battery, UPS
      // and mute together.
      _jspx_th_radio_0.setName("dispararEventoForm.tipo");
      // The chosen option's value is passed to the `datahoraligarDisparo` script function on every
      // click.
      _jspx_th_radio_0.setOnclick("datahoraligarDisparo(this.value);");
      // The simple theme writes the bare control, with no extra layout rows or labels around it.
      _jspx_th_radio_0.setTheme("simple");
      int _jspx_eval_radio_0 = _jspx_th_radio_0.doStartTag();
      if (_jspx_th_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_radio_theme_onclick_name_list_id.reuse(_jspx_th_radio_0);
      _jspx_th_radio_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_radio_0, _jsp_getInstanceManager(), _jspx_th_radio_0_reused);
    }
    return false;
  }

  /**
   * Adds a minutes input beside the radio only when the current element is the timed-test option.
   */
  private boolean _jspx_meth_if_5(javax.servlet.jsp.tagext.JspTag _jspx_th_iterator_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_5 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_5_reused = false;
    try {
      _jspx_th_if_5.setPageContext(_jspx_page_context);
      _jspx_th_if_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterator_0);
      // `value` resolves on the current element at the top of the stack, while `tipoTestePorTempo`
      // is looked up further down the value stack; an element whose value differs writes nothing
      // here.
      _jspx_th_if_5.setTest("value == tipoTestePorTempo");
      int _jspx_eval_if_5 = _jspx_th_if_5.doStartTag();
      if (_jspx_eval_if_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_5.doInitBody();
        }
        do {
          out.write("\r\n");
          // Builds the label's `for` from "tipo" plus the `tipoTestePorTempo` value printed by
          // `_jspx_meth_property_1`.
          out.write("                                <label for=\"tipo");
          if (_jspx_meth_property_1(_jspx_th_if_5, _jspx_page_context))
            return true;
          // `maxlength` 2 caps the minutes at two characters, so "45" fits and "120" cannot be
          // typed; `FiltroNum` is called on key and mouse release.
          out.write("\"> <input type=\"text\" id=\"tempo\"\r\n");
          out.write("                                                                                                  name=\"dispararEventoForm.tempo\"\r\n");
          out.write("                                                                                                  class=\"form-control\"\r\n");
          out.write("                                                                                                  style=\"float: none; display: inline;\"\r\n");
          out.write("                                                                                                  size=\"5\" maxlength=\"2\"\r\n");
          out.write("                                                                                                  onkeyup=\"FiltroNum(this)\"\r\n");
          out.write("                                                                                                  onmouseup=\"FiltroNum(this)\"\r\n");
          out.write("                                                                                                  onchange=\"filtroComDelay('document.dispararEventoForm.tempo')\"/>\r\n");
          out.write("                                    ");
          // Unit text after the input, from key `telaDisparo.selftesteMinutos`.
          if (_jspx_meth_text_5(_jspx_th_if_5, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                                </label>\r\n");
          out.write("                            ");
          int evalDoAfterBody = _jspx_th_if_5.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_5);
      _jspx_th_if_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_5, _jsp_getInstanceManager(), _jspx_th_if_5_reused);
    }
    return false;
  }

  /**
   * Prints `tipoTestePorTempo` from the value stack into the label's `for` attribute, with the
   * timed-test conditional as parent.
   */
  private boolean _jspx_meth_property_1(javax.servlet.jsp.tagext.JspTag _jspx_th_if_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_property_1 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_property_1_reused = false;
    try {
      _jspx_th_property_1.setPageContext(_jspx_page_context);
      _jspx_th_property_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_5);
      _jspx_th_property_1.setValue("tipoTestePorTempo");
      int _jspx_eval_property_1 = _jspx_th_property_1.doStartTag();
      if (_jspx_th_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_property_1);
      _jspx_th_property_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_property_1, _jsp_getInstanceManager(), _jspx_th_property_1_reused);
    }
    return false;
  }

  /**
   * Writes the minutes caption for key `telaDisparo.selftesteMinutos` inside the battery list's
   * timed-test label.
   */
  private boolean _jspx_meth_text_5(javax.servlet.jsp.tagext.JspTag _jspx_th_if_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_5 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_5_reused = false;
    try {
      _jspx_th_text_5.setPageContext(_jspx_page_context);
      _jspx_th_text_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_5);
      _jspx_th_text_5.setName("telaDisparo.selftesteMinutos");
      int _jspx_eval_text_5 = _jspx_th_text_5.doStartTag();
      if (_jspx_th_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_5);
      _jspx_th_text_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_5, _jsp_getInstanceManager(), _jspx_th_text_5_reused);
    }
    return false;
  }

  /**
   * Writes the UPS panel heading for key `telaDisparo.EventoUps`.
   */
  private boolean _jspx_meth_text_6(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_6 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_6_reused = false;
    try {
      _jspx_th_text_6.setPageContext(_jspx_page_context);
      _jspx_th_text_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_text_6.setName("telaDisparo.EventoUps");
      int _jspx_eval_text_6 = _jspx_th_text_6.doStartTag();
      if (_jspx_th_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_6);
      _jspx_th_text_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_6, _jsp_getInstanceManager(), _jspx_th_text_6_reused);
    }
    return false;
  }

  /**
   * Same loop as the battery list, but over `disparosUps`, again with status `evento` and the
   * current element pushed for the nested `value` and `label` lookups.
   */
  private boolean _jspx_meth_iterator_1(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    org.apache.struts2.views.jsp.IteratorTag _jspx_th_iterator_1 = (org.apache.struts2.views.jsp.IteratorTag) _jspx_tagPool_s_iterator_value_status.get(org.apache.struts2.views.jsp.IteratorTag.class);
    boolean _jspx_th_iterator_1_reused = false;
    try {
      _jspx_th_iterator_1.setPageContext(_jspx_page_context);
      _jspx_th_iterator_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_iterator_1.setValue("disparosUps");
      _jspx_th_iterator_1.setStatus("evento");
      int _jspx_eval_iterator_1 = _jspx_th_iterator_1.doStartTag();
      if (_jspx_eval_iterator_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iterator_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iterator_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iterator_1.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        <div class=\"radio\">\r\n");
          out.write("                            ");
          // Radio first, then the timed-test input check for the current UPS element.
          if (_jspx_meth_radio_1(_jspx_th_iterator_1, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                            ");
          if (_jspx_meth_if_6(_jspx_th_iterator_1, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                        </div>\r\n");
          out.write("                    ");
          int evalDoAfterBody = _jspx_th_iterator_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_iterator_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_iterator_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_iterator_value_status.reuse(_jspx_th_iterator_1);
      _jspx_th_iterator_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_iterator_1, _jsp_getInstanceManager(), _jspx_th_iterator_1_reused);
    }
    return false;
  }

  /**
   * One radio option per UPS element; it shares the name `dispararEventoForm.tipo` with the other
   * two groups, so picking here clears a choice made in any other panel.
   */
  private boolean _jspx_meth_radio_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iterator_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:radio
    org.apache.struts2.views.jsp.ui.RadioTag _jspx_th_radio_1 = (org.apache.struts2.views.jsp.ui.RadioTag) _jspx_tagPool_s_radio_theme_onclick_name_list_id.get(org.apache.struts2.views.jsp.ui.RadioTag.class);
    boolean _jspx_th_radio_1_reused = false;
    try {
      _jspx_th_radio_1.setPageContext(_jspx_page_context);
      _jspx_th_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterator_1);
      _jspx_th_radio_1.setId("tipo");
      _jspx_th_radio_1.setList("#{value:label}");
      _jspx_th_radio_1.setName("dispararEventoForm.tipo");
      _jspx_th_radio_1.setOnclick("datahoraligarDisparo(this.value);");
      _jspx_th_radio_1.setTheme("simple");
      int _jspx_eval_radio_1 = _jspx_th_radio_1.doStartTag();
      if (_jspx_th_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_radio_theme_onclick_name_list_id.reuse(_jspx_th_radio_1);
      _jspx_th_radio_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_radio_1, _jsp_getInstanceManager(), _jspx_th_radio_1_reused);
    }
    return false;
  }

  /**
   * Timed-test check for the UPS list; the same test `value == tipoTestePorTempo` is applied to
   * each UPS element.
   */
  private boolean _jspx_meth_if_6(javax.servlet.jsp.tagext.JspTag _jspx_th_iterator_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_6 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_6_reused = false;
    try {
      _jspx_th_if_6.setPageContext(_jspx_page_context);
      _jspx_th_if_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterator_1);
      _jspx_th_if_6.setTest("value == tipoTestePorTempo");
      int _jspx_eval_if_6 = _jspx_th_if_6.doStartTag();
      if (_jspx_eval_if_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_6.doInitBody();
        }
        do {
          out.write("\r\n");
          // If more than one list holds the timed-test value, each writes its own label and input
          // with the same ids and field name.
          out.write("                                <label for=\"tipo");
          if (_jspx_meth_property_2(_jspx_th_if_6, _jspx_page_context))
            return true;
          out.write("\"> <input type=\"text\" id=\"tempo\"\r\n");
          out.write("                                                                                                  name=\"dispararEventoForm.tempo\"\r\n");
          out.write("                                                                                                  class=\"form-control\"\r\n");
          out.write("                                                                                                  style=\"float: none; display: inline;\"\r\n");
          out.write("                                                                                                  size=\"5\" maxlength=\"2\"\r\n");
          out.write("                                                                                                  onkeyup=\"FiltroNum(this)\"\r\n");
          out.write("                                                                                                  onmouseup=\"FiltroNum(this)\"\r\n");
          out.write("                                                                                                  onchange=\"filtroComDelay('document.dispararEventoForm.tempo')\"/>\r\n");
          out.write("                                    ");
          if (_jspx_meth_text_7(_jspx_th_if_6, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                                </label>\r\n");
          out.write("                            ");
          int evalDoAfterBody = _jspx_th_if_6.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_6);
      _jspx_th_if_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_6, _jsp_getInstanceManager(), _jspx_th_if_6_reused);
    }
    return false;
  }

  /**
   * Prints `tipoTestePorTempo` into the UPS label's `for` attribute.
   */
  private boolean _jspx_meth_property_2(javax.servlet.jsp.tagext.JspTag _jspx_th_if_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_property_2 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_property_2_reused = false;
    try {
      _jspx_th_property_2.setPageContext(_jspx_page_context);
      _jspx_th_property_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_6);
      _jspx_th_property_2.setValue("tipoTestePorTempo");
      int _jspx_eval_property_2 = _jspx_th_property_2.doStartTag();
      if (_jspx_th_property_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_property_2);
      _jspx_th_property_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_property_2, _jsp_getInstanceManager(), _jspx_th_property_2_reused);
    }
    return false;
  }

  /**
   * Minutes caption for key `telaDisparo.selftesteMinutos` in the UPS list.
   */
  private boolean _jspx_meth_text_7(javax.servlet.jsp.tagext.JspTag _jspx_th_if_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_7 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_7_reused = false;
    try {
      _jspx_th_text_7.setPageContext(_jspx_page_context);
      _jspx_th_text_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_6);
      _jspx_th_text_7.setName("telaDisparo.selftesteMinutos");
      int _jspx_eval_text_7 = _jspx_th_text_7.doStartTag();
      if (_jspx_th_text_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_7);
      _jspx_th_text_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_7, _jsp_getInstanceManager(), _jspx_th_text_7_reused);
    }
    return false;
  }

  /**
   * Writes the caption for key `agendaEventos.ligar` in the paragraph above the date field.
   */
  private boolean _jspx_meth_text_8(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_8 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_8_reused = false;
    try {
      _jspx_th_text_8.setPageContext(_jspx_page_context);
      _jspx_th_text_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_text_8.setName("agendaEventos.ligar");
      int _jspx_eval_text_8 = _jspx_th_text_8.doStartTag();
      if (_jspx_th_text_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_8);
      _jspx_th_text_8_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_8, _jsp_getInstanceManager(), _jspx_th_text_8_reused);
    }
    return false;
  }

  /**
   * Second label beside the date input, for key `agendaEventos.dataEventomenu`, placed inline to
   * the left by the `pull-left` class.
   */
  private boolean _jspx_meth_text_9(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_9 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_9_reused = false;
    try {
      _jspx_th_text_9.setPageContext(_jspx_page_context);
      _jspx_th_text_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_text_9.setName("agendaEventos.dataEventomenu");
      int _jspx_eval_text_9 = _jspx_th_text_9.doStartTag();
      if (_jspx_th_text_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_9);
      _jspx_th_text_9_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_9, _jsp_getInstanceManager(), _jspx_th_text_9_reused);
    }
    return false;
  }

  /**
   * Fills the date input's `value` attribute with `dispararEventoForm.dataFinal`, resolved as a
   * nested property path on the value stack, so a value already set on the form shows again when
   * the page is redrawn.
   */
  private boolean _jspx_meth_property_3(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_property_3 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_property_3_reused = false;
    try {
      _jspx_th_property_3.setPageContext(_jspx_page_context);
      _jspx_th_property_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_property_3.setValue("dispararEventoForm.dataFinal");
      int _jspx_eval_property_3 = _jspx_th_property_3.doStartTag();
      if (_jspx_th_property_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_property_3);
      _jspx_th_property_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_property_3, _jsp_getInstanceManager(), _jspx_th_property_3_reused);
    }
    return false;
  }

  /**
   * Writes the mute panel heading for key `telaDisparo.EventoMute`.
   */
  private boolean _jspx_meth_text_10(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_10 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_10_reused = false;
    try {
      _jspx_th_text_10.setPageContext(_jspx_page_context);
      _jspx_th_text_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_text_10.setName("telaDisparo.EventoMute");
      int _jspx_eval_text_10 = _jspx_th_text_10.doStartTag();
      if (_jspx_th_text_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_10);
      _jspx_th_text_10_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_10, _jsp_getInstanceManager(), _jspx_th_text_10_reused);
    }
    return false;
  }

  /**
   * Third loop, over `disparosMute`, built like the other two; an empty list leaves only the
   * heading.
   */
  private boolean _jspx_meth_iterator_2(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    org.apache.struts2.views.jsp.IteratorTag _jspx_th_iterator_2 = (org.apache.struts2.views.jsp.IteratorTag) _jspx_tagPool_s_iterator_value_status.get(org.apache.struts2.views.jsp.IteratorTag.class);
    boolean _jspx_th_iterator_2_reused = false;
    try {
      _jspx_th_iterator_2.setPageContext(_jspx_page_context);
      _jspx_th_iterator_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_iterator_2.setValue("disparosMute");
      _jspx_th_iterator_2.setStatus("evento");
      int _jspx_eval_iterator_2 = _jspx_th_iterator_2.doStartTag();
      if (_jspx_eval_iterator_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iterator_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iterator_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iterator_2.doInitBody();
        }
        do {
          out.write("\r\n");
          out.write("                        <div class=\"radio\">\r\n");
          out.write("                            ");
          // Radio first, then the timed-test input check for the current mute element.
          if (_jspx_meth_radio_2(_jspx_th_iterator_2, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                            ");
          if (_jspx_meth_if_7(_jspx_th_iterator_2, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                        </div>\r\n");
          out.write("                    ");
          int evalDoAfterBody = _jspx_th_iterator_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_iterator_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_iterator_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_iterator_value_status.reuse(_jspx_th_iterator_2);
      _jspx_th_iterator_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_iterator_2, _jsp_getInstanceManager(), _jspx_th_iterator_2_reused);
    }
    return false;
  }

  /**
   * One radio per mute element, in the same single `dispararEventoForm.tipo` group as the battery
   * and UPS options.
   */
  private boolean _jspx_meth_radio_2(javax.servlet.jsp.tagext.JspTag _jspx_th_iterator_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:radio
    org.apache.struts2.views.jsp.ui.RadioTag _jspx_th_radio_2 = (org.apache.struts2.views.jsp.ui.RadioTag) _jspx_tagPool_s_radio_theme_onclick_name_list_id.get(org.apache.struts2.views.jsp.ui.RadioTag.class);
    boolean _jspx_th_radio_2_reused = false;
    try {
      _jspx_th_radio_2.setPageContext(_jspx_page_context);
      _jspx_th_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterator_2);
      _jspx_th_radio_2.setId("tipo");
      _jspx_th_radio_2.setList("#{value:label}");
      _jspx_th_radio_2.setName("dispararEventoForm.tipo");
      _jspx_th_radio_2.setOnclick("datahoraligarDisparo(this.value);");
      _jspx_th_radio_2.setTheme("simple");
      int _jspx_eval_radio_2 = _jspx_th_radio_2.doStartTag();
      if (_jspx_th_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_radio_theme_onclick_name_list_id.reuse(_jspx_th_radio_2);
      _jspx_th_radio_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_radio_2, _jsp_getInstanceManager(), _jspx_th_radio_2_reused);
    }
    return false;
  }

  /**
   * Timed-test check for the mute list; it writes the minutes input only beside the matching
   * element.
   */
  private boolean _jspx_meth_if_7(javax.servlet.jsp.tagext.JspTag _jspx_th_iterator_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_if_7 = (org.apache.struts2.views.jsp.IfTag) _jspx_tagPool_if_test.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_if_7_reused = false;
    try {
      _jspx_th_if_7.setPageContext(_jspx_page_context);
      _jspx_th_if_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterator_2);
      _jspx_th_if_7.setTest("value == tipoTestePorTempo");
      int _jspx_eval_if_7 = _jspx_th_if_7.doStartTag();
      if (_jspx_eval_if_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_if_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_if_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_if_7.doInitBody();
        }
        do {
          out.write("\r\n");
          // The label target is again "tipo" followed by `tipoTestePorTempo`, printed by
          // `_jspx_meth_property_4`.
          out.write("                                <label for=\"tipo");
          if (_jspx_meth_property_4(_jspx_th_if_7, _jspx_page_context))
            return true;
          out.write("\"> <input type=\"text\" id=\"tempo\"\r\n");
          out.write("                                                                                                  name=\"dispararEventoForm.tempo\"\r\n");
          out.write("                                                                                                  class=\"form-control\"\r\n");
          out.write("                                                                                                  style=\"float: none; display: inline;\"\r\n");
          out.write("                                                                                                  size=\"5\" maxlength=\"2\"\r\n");
          out.write("                                                                                                  onkeyup=\"FiltroNum(this)\"\r\n");
          out.write("                                                                                                  onmouseup=\"FiltroNum(this)\"\r\n");
          out.write("                                                                                                  onchange=\"filtroComDelay('document.dispararEventoForm.tempo')\"/>\r\n");
          out.write("                                    ");
          if (_jspx_meth_text_11(_jspx_th_if_7, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("                                </label>\r\n");
          out.write("                            ");
          int evalDoAfterBody = _jspx_th_if_7.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_if_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_if_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_if_test.reuse(_jspx_th_if_7);
      _jspx_th_if_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_if_7, _jsp_getInstanceManager(), _jspx_th_if_7_reused);
    }
    return false;
  }

  /**
   * Prints `tipoTestePorTempo` into the mute label's `for` attribute.
   */
  private boolean _jspx_meth_property_4(javax.servlet.jsp.tagext.JspTag _jspx_th_if_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_property_4 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_property_4_reused = false;
    try {
      _jspx_th_property_4.setPageContext(_jspx_page_context);
      _jspx_th_property_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_7);
      _jspx_th_property_4.setValue("tipoTestePorTempo");
      int _jspx_eval_property_4 = _jspx_th_property_4.doStartTag();
      if (_jspx_th_property_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_property_4);
      _jspx_th_property_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_property_4, _jsp_getInstanceManager(), _jspx_th_property_4_reused);
    }
    return false;
  }

  /**
   * Minutes caption for key `telaDisparo.selftesteMinutos` in the mute list.
   */
  private boolean _jspx_meth_text_11(javax.servlet.jsp.tagext.JspTag _jspx_th_if_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_11 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_11_reused = false;
    try {
      _jspx_th_text_11.setPageContext(_jspx_page_context);
      _jspx_th_text_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_if_7);
      _jspx_th_text_11.setName("telaDisparo.selftesteMinutos");
      int _jspx_eval_text_11 = _jspx_th_text_11.doStartTag();
      if (_jspx_th_text_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_11);
      _jspx_th_text_11_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_11, _jsp_getInstanceManager(), _jspx_th_text_11_reused);
    }
    return false;
  }

  /**
   * Writes the dispatch button's caption for key `botao.disparaEvento`, with the form as parent; a
   * `SKIP_PAGE` answer stops the page before the button's closing markup.
   */
  private boolean _jspx_meth_text_12(javax.servlet.jsp.tagext.JspTag _jspx_th_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  textTag
    org.apache.struts2.views.jsp.TextTag _jspx_th_text_12 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_text_12_reused = false;
    try {
      _jspx_th_text_12.setPageContext(_jspx_page_context);
      _jspx_th_text_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_form_0);
      _jspx_th_text_12.setName("botao.disparaEvento");
      int _jspx_eval_text_12 = _jspx_th_text_12.doStartTag();
      if (_jspx_th_text_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_text_name.reuse(_jspx_th_text_12);
      _jspx_th_text_12_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_text_12, _jsp_getInstanceManager(), _jspx_th_text_12_reused);
    }
    return false;
  }
}
