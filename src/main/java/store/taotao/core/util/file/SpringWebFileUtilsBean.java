/*
 * Resolves the parent path through the ServletContext of the request bound to the current thread.
 */
package store.taotao.core.util.file;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 由当前请求的 ServletContext 找真实路径.
 */
public class SpringWebFileUtilsBean extends AbstractFileUtilsBean {

    @Override
    protected String getRealPath(String parentPath) {
        // currentRequestAttributes throws IllegalStateException when no request is bound, so copy
        // fails outside a request.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
        return attributes.getRequest().getServletContext().getRealPath(parentPath);
    }
}
