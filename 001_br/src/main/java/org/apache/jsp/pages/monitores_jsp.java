/*
 * Renders an HTML page that shows, for each element of the "medidores" collection on the Struts
 * value stack, a panel with an icon, a localized type name, the minimum, the current value with
 * its unit and the maximum, followed by a legend page; when the collection is empty it prints a
 * localized "no value" message instead. _jspService writes the fixed markup and calls the do*
 * helpers in page order, and helpers for nested tags call each other in the same nesting as the
 * tags. Each helper borrows a Struts tag handler from one of six pools that _jspInit creates and
 * _jspDestroy releases. A helper returns true when its tag asks to skip the rest of the page, and
 * every caller then returns at once, so the whole chain unwinds back to _jspService.
 */
package org.apache.jsp.pages;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.el.ExpressionFactory;
import javax.servlet.DispatcherType;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.ElseTag;
import org.apache.struts2.views.jsp.IfTag;
import org.apache.struts2.views.jsp.IteratorTag;
import org.apache.struts2.views.jsp.PropertyTag;
import org.apache.struts2.views.jsp.SetTag;
import org.apache.struts2.views.jsp.TextTag;
import org.apache.tomcat.InstanceManager;

public final class monitores_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceImports {

  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Never assigned here, so getDependants hands back null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Packages the page body may use without qualification, filled once in the static block below.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    // Null rather than an empty set, so callers of getClassImports must handle null.
    _jspx_imports_classes = null;
  }

  /**
   * One pool per combination of tag and attribute set: four property helpers share the property
   * pool, the two set helpers share the set pool and the two text helpers share the text pool.
   */
  private TagHandlerPool _jspx_tagPool_s_set_var_value_nobody;
  private TagHandlerPool _jspx_tagPool_s_if_test;
  private TagHandlerPool _jspx_tagPool_s_iterator_value_status;
  private TagHandlerPool _jspx_tagPool_s_property_value_nobody;
  private TagHandlerPool _jspx_tagPool_s_text_name_nobody;
  private TagHandlerPool _jspx_tagPool_s_else;

  /**
   * Both fields are volatile because the getters below use double-checked locking, and without
   * volatile another thread could see a reference to a partly built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * The first caller builds the factory inside the lock; later callers skip the lock because the
   * outer null check already fails.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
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
   * Supplies the InstanceManager that releaseTag uses in every helper's finally block to dispose
   * of handlers that are not returned to their pool.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before any request, because every helper calls get on these pools and they stay null
   * until this method assigns them.
   */
  public void _jspInit() {
    _jspx_tagPool_s_set_var_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_iterator_value_status = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_text_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_else = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler still held by the pools when the page is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_s_set_var_value_nobody.release();
    _jspx_tagPool_s_if_test.release();
    _jspx_tagPool_s_iterator_value_status.release();
    _jspx_tagPool_s_property_value_nobody.release();
    _jspx_tagPool_s_text_name_nobody.release();
    _jspx_tagPool_s_else.release();
  }

  /**
   * Entry point for each request; all output goes through the page context's JspWriter, and the
   * page context is always released in the finally block.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException {

    final String _jspx_method = request.getMethod();
    // Error dispatches pass whatever their HTTP method, so an error raised by, for example, a PUT
    // request can still render through this page.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)
        && !DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
      return;
    }

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context and writer exist, so it is in place before
      // any byte of the body is buffered.
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      // The returned objects are discarded; only the calls themselves remain.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      final JspWriter out0 = pageContext.getOut();
      out = out0;
      _jspx_out = out0;
      out0.write("\r\n");
      out0.write("\r\n");
      // The order matters: contItem must hold 0 before the iterator increments it, and the s:else
      // is decided by the s:if that runs just before it.
      if (doSetContItem(_jspx_page_context)) return;
      out0.write("\r\n");
      out0.write("\r\n");
      if (doIfMedidores(_jspx_page_context)) return;
      out0.write("\r\n");
      if (doElse(_jspx_page_context)) return;
      out0.write("\r\n");
    } catch (final Throwable t) {
      // SkipPageException ends the page quietly; any other throwable flushes or clears the buffer
      // and is then handed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed its bytes cannot be taken back, so the buffer is
            // flushed; otherwise it is cleared so partial markup does not precede the error
            // output.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final IOException e) {}
        // If the page context was never created, the throwable is wrapped in a ServletException
        // because there is no page-level handler to call.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the stack variable contItem to the expression "0" before any item is shown;
   * doSetNextContItem raises it by one per item.
   */
  private boolean doSetContItem(final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:set
    final SetTag _jspx_th_s_set_0 = (SetTag) _jspx_tagPool_s_set_var_value_nobody.get(SetTag.class);
    boolean _jspx_th_s_set_0_reused = false;
    try {
      _jspx_th_s_set_0.setPageContext(_jspx_page_context);
      _jspx_th_s_set_0.setParent(null);
      _jspx_th_s_set_0.setVar("contItem");
      _jspx_th_s_set_0.setValue("0");
      _jspx_th_s_set_0.doStartTag();
      // On SKIP_PAGE the method returns before reuse, so the flag stays false and the finally
      // block releases the handler instead of pooling it.
      if (_jspx_th_s_set_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      // A handler goes back to its pool only after a normal doEndTag; the flag tells releaseTag
      // that this has happened so the handler is not released as well.
      _jspx_tagPool_s_set_var_value_nobody.reuse(_jspx_th_s_set_0);
      _jspx_th_s_set_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_set_0, _jsp_getInstanceManager(), _jspx_th_s_set_0_reused);
    }
    return false;
  }

  /**
   * Evaluates "medidores.size() > 0" through the Struts s:if tag and, when it holds, writes the
   * row of item panels and then includes the legend page.
   */
  private boolean doIfMedidores(final PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  s:if
    final IfTag _jspx_th_s_if_0 = (IfTag) _jspx_tagPool_s_if_test.get(IfTag.class);
    boolean _jspx_th_s_if_0_reused = false;
    try {
      _jspx_th_s_if_0.setPageContext(_jspx_page_context);
      _jspx_th_s_if_0.setParent(null);
      _jspx_th_s_if_0.setTest("medidores.size() > 0");
      final int _jspx_eval_s_if_0 = _jspx_th_s_if_0.doStartTag();
      // SKIP_BODY means the test failed, so neither the row nor the legend is written, though
      // doEndTag still runs.
      if (_jspx_eval_s_if_0 != Tag.SKIP_BODY) {
        // the tag asked for a buffered body
        if (_jspx_eval_s_if_0 != Tag.EVAL_BODY_INCLUDE) {
          // For a buffered body the writer is swapped for the body content the page context
          // pushes; the matching popBody below restores the outer writer.
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_if_0);
        }
        // The body is written once per pass and repeated only while doAfterBody asks for
        // EVAL_BODY_AGAIN.
        do {
          out.write("\r\n");
          out.write("    <div class=\"row\">\r\n");
          out.write("        ");
          // If a nested tag skipped the page, returning here leaves popBody and reuse undone, and
          // the finally block releases the handler.
          if (doIteratorMedidores(_jspx_th_s_if_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("    </div>\r\n");
          out.write("    ");
          // The legend sits inside the s:if body, so it appears only when there is at least one
          // item; flush is false, so the buffered output is not forced out before the include.
          JspRuntimeLibrary.include(request, response, "includes/legenda.jsp", out, false);
          out.write("\r\n");
          final int evalDoAfterBody = _jspx_th_s_if_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
        } while (true);
        // Pops only when a body was pushed above, which keeps the page context's writer stack
        // balanced.
        if (_jspx_eval_s_if_0 != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_if_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_if_test.reuse(_jspx_th_s_if_0);
      _jspx_th_s_if_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_if_0, _jsp_getInstanceManager(), _jspx_th_s_if_0_reused);
    }
    return false;
  }

  /**
   * Runs the Struts iterator over "medidores" with status name "item", writing one panel per
   * element; the parent link to the s:if handler keeps the tag nesting intact.
   */
  private boolean doIteratorMedidores(final JspTag _jspx_th_s_if_0, final PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    final IteratorTag _jspx_th_s_iterator_0 = (IteratorTag) _jspx_tagPool_s_iterator_value_status.get(IteratorTag.class);
    boolean _jspx_th_s_iterator_0_reused = false;
    try {
      _jspx_th_s_iterator_0.setPageContext(_jspx_page_context);
      _jspx_th_s_iterator_0.setParent((Tag) _jspx_th_s_if_0);
      _jspx_th_s_iterator_0.setValue("medidores");
      _jspx_th_s_iterator_0.setStatus("item");
      final int _jspx_eval_s_iterator_0 = _jspx_th_s_iterator_0.doStartTag();
      // With an empty collection the iterator skips its body, so no panels are written.
      if (_jspx_eval_s_iterator_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_s_iterator_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_iterator_0);
        }
        // Each pass writes one element's panel; the property and text helpers read tipo,
        // minimoInt, valorInt, medida and maximoInt from the element the iterator has made current
        // on the stack.
        do {
          out.write("\r\n");
          out.write("\r\n");
          out.write("            <div class=\"col-md-4\">\r\n");
          out.write("                <div class=\"panel panel-default\">\r\n");
          out.write("                    <div class=\"panel-heading text-center\">\r\n");
          // The image path is built from the literal prefix, the tipo text and ".png"; a tipo
          // whose toString is "X" gives /sms/imagens/ico_X.png.
          out.write("                        <img src=\"/sms/imagens/ico_");
          if (doPropertyTipoIcon(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write(".png\" height=\"34\"><br>\r\n");
          out.write("                        <div class=\"nomeDigital\">\r\n");
          out.write("                            ");
          if (doTextTipo(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("                        </div>\r\n");
          out.write("\r\n");
          out.write("                    </div>\r\n");
          out.write("                    <div class=\"panel-body\">\r\n");
          out.write("                        <div class=\"DigitalMin\">\r\n");
          out.write("                            ");
          if (doPropertyMinimo(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("                        </div>\r\n");
          out.write("                        <div class=\"DigitalValor\">\r\n");
          out.write("                            ");
          if (doPropertyValor(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("                            <span>\r\n");
          out.write("\t\t\t\t\t\t\t\t");
          if (doPropertyMedida(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("\t\t\t\t\t\t\t</span>\r\n");
          out.write("                        </div>\r\n");
          out.write("                        <div class=\"DigitalMax\">\r\n");
          out.write("                            ");
          if (doPropertyMaximo(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("                        </div>\r\n");
          out.write("                    </div>\r\n");
          out.write("                </div>\r\n");
          out.write("            </div>\r\n");
          out.write("            ");
          // Runs once per element after its panel, so with three elements contItem goes 0, 1, 2,
          // 3.
          if (doSetNextContItem(_jspx_th_s_iterator_0, _jspx_page_context)) return true;
          out.write("\r\n");
          out.write("        ");
          // Returns EVAL_BODY_AGAIN while elements remain, which repeats the loop for the next
          // one.
          final int evalDoAfterBody = _jspx_th_s_iterator_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
        } while (true);
        if (_jspx_eval_s_iterator_0 != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_iterator_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_iterator_value_status.reuse(_jspx_th_s_iterator_0);
      _jspx_th_s_iterator_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_iterator_0, _jsp_getInstanceManager(), _jspx_th_s_iterator_0_reused);
    }
    return false;
  }

  /**
   * Writes the current element's tipo.toString() into the middle of the img src attribute started
   * by the caller.
   */
  private boolean doPropertyTipoIcon(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    final PropertyTag _jspx_th_s_property_0 = (PropertyTag) _jspx_tagPool_s_property_value_nobody.get(PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_0.setValue("%{tipo.toString()}");
      _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value_nobody.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_reused);
    }
    return false;
  }

  /**
   * Uses the current element's tipo text as a message key, so the same value that picks the icon
   * also picks the localized caption.
   */
  private boolean doTextTipo(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:text
    final TextTag _jspx_th_s_text_0 = (TextTag) _jspx_tagPool_s_text_name_nobody.get(TextTag.class);
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      _jspx_th_s_text_0.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_text_0.setName("%{tipo.toString()}");
      _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Writes the current element's minimoInt inside the DigitalMin block.
   */
  private boolean doPropertyMinimo(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    final PropertyTag _jspx_th_s_property_1 = (PropertyTag) _jspx_tagPool_s_property_value_nobody.get(PropertyTag.class);
    boolean _jspx_th_s_property_1_reused = false;
    try {
      _jspx_th_s_property_1.setPageContext(_jspx_page_context);
      _jspx_th_s_property_1.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_1.setValue("minimoInt");
      _jspx_th_s_property_1.doStartTag();
      if (_jspx_th_s_property_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value_nobody.reuse(_jspx_th_s_property_1);
      _jspx_th_s_property_1_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_property_1, _jsp_getInstanceManager(), _jspx_th_s_property_1_reused);
    }
    return false;
  }

  /**
   * Writes the current element's valorInt, which the caller follows with the unit in a span.
   */
  private boolean doPropertyValor(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    final PropertyTag _jspx_th_s_property_2 = (PropertyTag) _jspx_tagPool_s_property_value_nobody.get(PropertyTag.class);
    boolean _jspx_th_s_property_2_reused = false;
    try {
      _jspx_th_s_property_2.setPageContext(_jspx_page_context);
      _jspx_th_s_property_2.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_2.setValue("valorInt");
      _jspx_th_s_property_2.doStartTag();
      if (_jspx_th_s_property_2.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value_nobody.reuse(_jspx_th_s_property_2);
      _jspx_th_s_property_2_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_property_2, _jsp_getInstanceManager(), _jspx_th_s_property_2_reused);
    }
    return false;
  }

  /**
   * Writes the current element's medida inside the span that follows the value.
   */
  private boolean doPropertyMedida(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    final PropertyTag _jspx_th_s_property_3 = (PropertyTag) _jspx_tagPool_s_property_value_nobody.get(PropertyTag.class);
    boolean _jspx_th_s_property_3_reused = false;
    try {
      _jspx_th_s_property_3.setPageContext(_jspx_page_context);
      _jspx_th_s_property_3.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_3.setValue("medida");
      _jspx_th_s_property_3.doStartTag();
      if (_jspx_th_s_property_3.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value_nobody.reuse(_jspx_th_s_property_3);
      _jspx_th_s_property_3_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_property_3, _jsp_getInstanceManager(), _jspx_th_s_property_3_reused);
    }
    return false;
  }

  /**
   * Writes the current element's maximoInt inside the DigitalMax block.
   */
  private boolean doPropertyMaximo(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    final PropertyTag _jspx_th_s_property_4 = (PropertyTag) _jspx_tagPool_s_property_value_nobody.get(PropertyTag.class);
    boolean _jspx_th_s_property_4_reused = false;
    try {
      _jspx_th_s_property_4.setPageContext(_jspx_page_context);
      _jspx_th_s_property_4.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_property_4.setValue("maximoInt");
      _jspx_th_s_property_4.doStartTag();
      if (_jspx_th_s_property_4.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value_nobody.reuse(_jspx_th_s_property_4);
      _jspx_th_s_property_4_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_property_4, _jsp_getInstanceManager(), _jspx_th_s_property_4_reused);
    }
    return false;
  }

  /**
   * Reads contItem from the stack context and stores contItem plus one back under the same name;
   * it relies on doSetContItem having set the starting 0.
   */
  private boolean doSetNextContItem(final JspTag _jspx_th_s_iterator_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:set
    final SetTag _jspx_th_s_set_1 = (SetTag) _jspx_tagPool_s_set_var_value_nobody.get(SetTag.class);
    boolean _jspx_th_s_set_1_reused = false;
    try {
      _jspx_th_s_set_1.setPageContext(_jspx_page_context);
      _jspx_th_s_set_1.setParent((Tag) _jspx_th_s_iterator_0);
      _jspx_th_s_set_1.setVar("contItem");
      _jspx_th_s_set_1.setValue("%{#contItem + 1}");
      _jspx_th_s_set_1.doStartTag();
      if (_jspx_th_s_set_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_set_var_value_nobody.reuse(_jspx_th_s_set_1);
      _jspx_th_s_set_1_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_set_1, _jsp_getInstanceManager(), _jspx_th_s_set_1_reused);
    }
    return false;
  }

  /**
   * Handles the top-level s:else, which Struts pairs with the s:if evaluated just before it, so it
   * must run after doIfMedidores; its body runs only when the test "medidores.size() > 0" was
   * false.
   */
  private boolean doElse(final PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:else
    final ElseTag _jspx_th_s_else_0 = (ElseTag) _jspx_tagPool_s_else.get(ElseTag.class);
    boolean _jspx_th_s_else_0_reused = false;
    try {
      _jspx_th_s_else_0.setPageContext(_jspx_page_context);
      _jspx_th_s_else_0.setParent(null);
      final int _jspx_eval_s_else_0 = _jspx_th_s_else_0.doStartTag();
      if (_jspx_eval_s_else_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_s_else_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_else_0);
        }
        // The body holds only the "no value" message, written by doTextSemValor, and repeats only
        // if doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n");
          out.write("    ");
          if (doTextSemValor(_jspx_th_s_else_0, _jspx_page_context)) return true;
          out.write("\r\n");
          final int evalDoAfterBody = _jspx_th_s_else_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
        } while (true);
        if (_jspx_eval_s_else_0 != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_else_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_else.reuse(_jspx_th_s_else_0);
      _jspx_th_s_else_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_else_0, _jsp_getInstanceManager(), _jspx_th_s_else_0_reused);
    }
    return false;
  }

  /**
   * Writes the localized text for the key telaDigital.semvalor; its parent is the s:else handler,
   * which makes this the message shown when there are no items.
   */
  private boolean doTextSemValor(final JspTag _jspx_th_s_else_0, final PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:text
    final TextTag _jspx_th_s_text_1 = (TextTag) _jspx_tagPool_s_text_name_nobody.get(TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent((Tag) _jspx_th_s_else_0);
      _jspx_th_s_text_1.setName("telaDigital.semvalor");
      _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }
}
