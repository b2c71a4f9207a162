/*
 * Renders an HTML form that lists files with one checkbox per row, posts to the log download
 * action and, when mensagemErro holds text, shows an error banner above it. _jspService writes the
 * fixed markup in order and calls one private helper per Struts tag; each helper takes a handler
 * from a pool, sets its attributes, runs it and returns it to the pool. A helper returns true when
 * its tag asks to skip the rest of the page, and every caller then returns at once. The six pools
 * are shared by all requests, so _jspInit must run before any request and _jspDestroy after the
 * last one.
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
import org.apache.struts2.views.jsp.IfTag;
import org.apache.struts2.views.jsp.IteratorTag;
import org.apache.struts2.views.jsp.PropertyTag;
import org.apache.struts2.views.jsp.TextTag;
import org.apache.struts2.views.jsp.ui.HiddenTag;
import org.apache.tomcat.InstanceManager;

public final class listarHistorico_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceImports {

  /**
   * Shared factory that supplies page contexts for each request and, through the application
   * context, the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Nothing here assigns this, so getDependants returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Packages the page may use by simple name; the static block fills this once when the class
   * loads.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    // No single-class imports are recorded, so getClassImports returns null.
    _jspx_imports_classes = null;
  }

  /**
   * These are volatile so that the double-checked locking below never hands another thread a
   * half-built object.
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
   * The first caller builds the factory under the instance lock; the second null check stops a
   * thread that waited on the lock from building it again. Once the field is set, callers skip the
   * lock.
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
   * Same lazy pattern as above; every tag helper's finally block passes this manager to
   * releaseTag.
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
   * Each pool holds handlers of one tag type that receive the same set of attributes, so a reused
   * handler has every attribute set again before it runs.
   */
  private TagHandlerPool ifTestTagPool;
  private TagHandlerPool textNameTagPool;
  private TagHandlerPool hiddenNameIdTagPool;
  private TagHandlerPool hiddenValueNameIdTagPool;
  private TagHandlerPool iteratorValueStatusTagPool;
  private TagHandlerPool propertyValueTagPool;

  /**
   * Creates the pools once, before any request; every helper calls get on one of them, so a
   * missing pool would fail on the first request.
   */
  public void _jspInit() {
    ifTestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenNameIdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenValueNameIdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    iteratorValueStatusTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all pooled handlers when the servlet is taken out of service, pairing with _jspInit.
   */
  public void _jspDestroy() {
    ifTestTagPool.release();
    textNameTagPool.release();
    hiddenNameIdTagPool.release();
    hiddenValueNameIdTagPool.release();
    iteratorValueStatusTagPool.release();
    propertyValueTagPool.release();
  }

  /**
   * Writes the page top to bottom, calls the tag helpers between literal chunks and stops early
   * when any helper returns true.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    final String _jspx_method = request.getMethod();
    // Any other method, for example PUT or DELETE, gets a 405 and no page, unless the request is
    // an error dispatch, which is let through whatever its method.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
      return;
    }

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Page context with no error page URL, a session, an 8192-character buffer and autoflush;
      // all output goes through its writer.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n");

    // Returning here still runs the finally block, so the page context is released even when a tag
    // ends the page.
    if (ifMessageErro(_jspx_page_context))
          return;

      // The action URL starts with the context path; with a context path of /app the form posts to
      // /app/s2/arquivosLog!download.action.
      out.write("\r\n\r\n<form name=\"arquivos\" id=\"arquivos\" action=\"");
      out.print(request.getContextPath());
      out.write("/s2/arquivosLog!download.action\" method=\"post\">\r\n    ");
    // The three hidden fields are written inside the form, so they are submitted with it.
    if (hiddenTipoLog(_jspx_page_context))
          return;
      out.write("\r\n    ");
    if (hiddenNomeArquivo(_jspx_page_context))
          return;
      out.write("\r\n    ");
    if (hiddenTodos(_jspx_page_context))
          return;
      // The header checkbox calls checkT() when clicked, and the label's for attribute points at
      // its id checkTitle, so clicking the header text toggles it too.
      out.write("\r\n    <div class=\"col-ld-4 status\">\r\n        <div class=\"table-responsive scroll-container\">\r\n            <table class=\"table table-bordered table-hover table-striped\" style=\"margin-bottom: 0\">\r\n                <thead>\r\n                <tr>\r\n                    <th class=\"col-md-1\"><input type=\"checkbox\" id=\"checkTitle\" onclick=\"checkT();\"/></th>\r\n                    <th><label for=\"checkTitle\">");
    if (textListarArquivos(_jspx_page_context))
          return;
      out.write("</label></th>\r\n                    <th class=\"col-md-1\">&nbsp;</th>\r\n                </tr>\r\n                </thead>\r\n                <tbody>\r\n                ");
    // Emits one table row per element of listArquivos; an empty list leaves the tbody empty.
    if (iteratorListArquivos(_jspx_page_context))
          return;
      out.write("\r\n                </tbody>\r\n            </table>\r\n        </div>\r\n    </div>\r\n\r\n    <a href=\"javascript:deleteLog();\" class=\"btn btn-info\" style=\"margin-bottom: 10px\">\r\n        <span class=\"ico_azul ico_apagar\"></span> ");
    if (textArquivoExcluir(_jspx_page_context))
          return;
      out.write("\r\n    </a>\r\n</form>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly and goes only to the finally block.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // If part of the response has already reached the client, the rest of the buffer is
        // flushed; otherwise it is cleared so that error handling starts from an empty body.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // When the page context was never created, there is nowhere to hand the error, so it is
        // wrapped in a ServletException.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        }
        else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including early returns and exceptions, and gives the page context
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the error banner only when the test expression holds, and nests the message text inside
   * it; returns true if either tag asks to skip the page.
   */
  private boolean ifMessageErro(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:if
    IfTag ifTag = (IfTag) ifTestTagPool.get(IfTag.class);
    boolean reused = false;
    try {
      ifTag.setPageContext(_jspx_page_context);
      ifTag.setParent(null);
      // The expression is evaluated by the Struts tag against the value stack, not by Java.
      ifTag.setTest("(mensagemErro != null && mensagemErro != \"\")");
      int evalResult = ifTag.doStartTag();
      // SKIP_BODY leaves the banner out; EVAL_BODY_INCLUDE writes the body straight to out, and
      // any other result sends it to a pushed body buffer.
      if (evalResult != Tag.SKIP_BODY) {
        if (evalResult != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, ifTag);
        }
        do {
          out.write("\r\n    <div align=\"center\" class=\"msgErro\">\r\n        ");
          if (textMensagemErro(ifTag, _jspx_page_context))
            return true;
          out.write("\r\n    </div>\r\n");
        } while (ifTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // The buffer is popped only when one was pushed above, so the writer stack stays balanced.
        if (evalResult != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE is passed up as true, and the handler is then left out of the pool.
      if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      // A handler is returned to the pool only after a normal end; otherwise releaseTag, called
      // with reused false, releases it.
      ifTestTagPool.reuse(ifTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(ifTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the text found under the key mensagemErro; the if tag is its parent, so it runs only
   * inside the banner.
   */
  private boolean textMensagemErro(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:text
    TextTag textTag = (TextTag) textNameTagPool.get(TextTag.class);
    boolean reused = false;
    try {
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent((Tag) parent);
      textTag.setName("mensagemErro");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      textNameTagPool.reuse(textTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(textTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Hidden input with id and name tipoLog; unlike the two fields below, no value is set, which is
   * why it uses a different pool.
   */
  private boolean hiddenTipoLog(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:hidden
    HiddenTag hiddenTag = (HiddenTag) hiddenNameIdTagPool.get(HiddenTag.class);
    boolean reused = false;
    try {
      hiddenTag.setPageContext(_jspx_page_context);
      hiddenTag.setParent(null);
      hiddenTag.setId("tipoLog");
      hiddenTag.setName("tipoLog");
      hiddenTag.doStartTag();
      if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      hiddenNameIdTagPool.reuse(hiddenTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(hiddenTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  private boolean hiddenNomeArquivo(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:hidden
    HiddenTag hiddenTag = (HiddenTag) hiddenValueNameIdTagPool.get(HiddenTag.class);
    boolean reused = false;
    try {
      hiddenTag.setPageContext(_jspx_page_context);
      hiddenTag.setParent(null);
      hiddenTag.setId("nomeArquivo");
      hiddenTag.setName("nomeArquivo");
      hiddenTag.setValue("");
      hiddenTag.doStartTag();
      if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      hiddenValueNameIdTagPool.reuse(hiddenTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(hiddenTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  private boolean hiddenTodos(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:hidden
    HiddenTag hiddenTag = (HiddenTag) hiddenValueNameIdTagPool.get(HiddenTag.class);
    boolean reused = false;
    try {
      hiddenTag.setPageContext(_jspx_page_context);
      hiddenTag.setParent(null);
      hiddenTag.setId("todos");
      hiddenTag.setName("todos");
      hiddenTag.setValue("");
      hiddenTag.doStartTag();
      if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      hiddenValueNameIdTagPool.reuse(hiddenTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(hiddenTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Header label text looked up under the key listar.arquivos.
   */
  private boolean textListarArquivos(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:text
    TextTag textTag = (TextTag) textNameTagPool.get(TextTag.class);
    boolean reused = false;
    try {
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent(null);
      textTag.setName("listar.arquivos");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      textNameTagPool.reuse(textTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(textTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Repeats the row markup once for each element of listArquivos and exposes the loop status as
   * #linha to the property tags inside it.
   */
  private boolean iteratorListArquivos(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:iterator
    IteratorTag iteratorTag = (IteratorTag) iteratorValueStatusTagPool.get(IteratorTag.class);
    boolean reused = false;
    try {
      iteratorTag.setPageContext(_jspx_page_context);
      iteratorTag.setParent(null);
      // The value names the collection to walk, and status names the status object that the row
      // helpers read through #linha.index.
      iteratorTag.setValue("listArquivos");
      iteratorTag.setStatus("linha");
      int evalResult = iteratorTag.doStartTag();
      if (evalResult != Tag.SKIP_BODY) {
        if (evalResult != Tag.EVAL_BODY_INCLUDE) {
          // When the body is buffered, out points at the pushed body writer until popBody runs
          // below.
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, iteratorTag);
        }
        do {
          // The checkbox id is "file" plus the row index, and the label below uses the same index,
          // so the two match; with zero-based Struts status, the third row gets id file2 and label
          // for="file2".
          out.write("\r\n                    <tr>\r\n                        <td><input type=\"checkbox\" name=\"file\" id='file");
          if (propertyFileId(iteratorTag, _jspx_page_context))
            return true;
          out.write("'\r\n                                   value='");
          // The element's name becomes the checkbox value, so each checked row is submitted as a
          // file parameter carrying that name.
          if (propertyFileName(iteratorTag, _jspx_page_context))
            return true;
          out.write("' onclick=\"verificaCheckTitle(this);\"/></td>\r\n                        <td><label for=\"file");
          if (propertyLinkIndex(iteratorTag, _jspx_page_context))
            return true;
          out.write('"');
          out.write('>');
          if (propertyLabelName(iteratorTag, _jspx_page_context))
            return true;
          // The download link passes the name to downloadLog, and the icon's title repeats it.
          out.write("</label>\r\n                        </td>\r\n                        <td>\r\n                            <a href=\"javascript:downloadLog('");
          if (propertyDownloadName(iteratorTag, _jspx_page_context))
            return true;
          out.write("')\"><span class=\"Aplicativo\"\r\n                                                                                                 title=\"");
          if (propertyTitleName(iteratorTag, _jspx_page_context))
            return true;
          out.write("\"></span></a>\r\n                        </td>\r\n                    </tr>\r\n                ");
        } while (iteratorTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Pops the body pushed above so that later writes go back to the page writer.
        if (evalResult != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE from the iterator ends the whole page through the caller's early return.
      if (iteratorTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      iteratorValueStatusTagPool.reuse(iteratorTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(iteratorTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the row's status index for the checkbox id; the iterator tag is set as parent so the
   * tag runs inside the loop.
   */
  private boolean propertyFileId(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    PropertyTag propertyTag = (PropertyTag) propertyValueTagPool.get(PropertyTag.class);
    boolean reused = false;
    try {
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent((Tag) parent);
      propertyTag.setValue("%{#linha.index}");
      propertyTag.doStartTag();
      if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      propertyValueTagPool.reuse(propertyTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(propertyTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the current element's name property as the checkbox value.
   */
  private boolean propertyFileName(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    PropertyTag propertyTag = (PropertyTag) propertyValueTagPool.get(PropertyTag.class);
    boolean reused = false;
    try {
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent((Tag) parent);
      propertyTag.setValue("name");
      propertyTag.doStartTag();
      if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      propertyValueTagPool.reuse(propertyTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(propertyTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the same status index as propertyFileId, for the label's for attribute, so the label
   * stays tied to its checkbox.
   */
  private boolean propertyLinkIndex(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    PropertyTag propertyTag = (PropertyTag) propertyValueTagPool.get(PropertyTag.class);
    boolean reused = false;
    try {
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent((Tag) parent);
      propertyTag.setValue("%{#linha.index}");
      propertyTag.doStartTag();
      if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      propertyValueTagPool.reuse(propertyTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(propertyTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the element's name as the visible label text.
   */
  private boolean propertyLabelName(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    PropertyTag propertyTag = (PropertyTag) propertyValueTagPool.get(PropertyTag.class);
    boolean reused = false;
    try {
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent((Tag) parent);
      propertyTag.setValue("name");
      propertyTag.doStartTag();
      if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      propertyValueTagPool.reuse(propertyTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(propertyTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the element's name inside the quoted argument of downloadLog.
   */
  private boolean propertyDownloadName(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    PropertyTag propertyTag = (PropertyTag) propertyValueTagPool.get(PropertyTag.class);
    boolean reused = false;
    try {
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent((Tag) parent);
      propertyTag.setValue("name");
      propertyTag.doStartTag();
      if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      propertyValueTagPool.reuse(propertyTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(propertyTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the element's name into the title attribute of the download icon.
   */
  private boolean propertyTitleName(JspTag parent,
                               PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:property
    PropertyTag propertyTag = (PropertyTag) propertyValueTagPool.get(PropertyTag.class);
    boolean reused = false;
    try {
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent((Tag) parent);
      propertyTag.setValue("name");
      propertyTag.doStartTag();
      if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      propertyValueTagPool.reuse(propertyTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(propertyTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }

  /**
   * Writes the delete link's caption, looked up under the key arquivo.excluir; it has no parent
   * because it sits outside every other tag.
   */
  private boolean textArquivoExcluir(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:text
    TextTag textTag = (TextTag) textNameTagPool.get(TextTag.class);
    boolean reused = false;
    try {
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent(null);
      textTag.setName("arquivo.excluir");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      textNameTagPool.reuse(textTag);
      reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(textTag, _jsp_getInstanceManager(), reused);
    }
    return false;
  }
}
