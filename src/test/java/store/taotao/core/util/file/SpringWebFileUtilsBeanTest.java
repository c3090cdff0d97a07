/*
 * Checks that SpringWebFileUtilsBean returns a non-null real path for the root "/". Before calling
 * getRealPath, the test binds a mock GET request to the current thread through
 * RequestContextHolder. After each test, tearDown clears that binding so the request does not
 * carry over to later tests.
 */
package store.taotao.core.util.file;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletWebRequest;

class SpringWebFileUtilsBeanTest {
    private static final Logger logger = LoggerFactory.getLogger(SpringWebFileUtilsBeanTest.class);

    @AfterEach
    void tearDown() {
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void getRealPath() {
        // given
        RequestAttributes servletWebRequest = new ServletWebRequest(new MockHttpServletRequest("GET", "/"));
        // RequestContextHolder keeps request attributes per thread; tearDown resets them.
        RequestContextHolder.setRequestAttributes(servletWebRequest);
        // Built with a plain constructor outside any Spring context; the only setup it gets is the
        // request bound to this thread.
        SpringWebFileUtilsBean springWebFileUtilsBean = new SpringWebFileUtilsBean();

        // when
        String realPath = springWebFileUtilsBean.getRealPath("/");

        // then
        Assertions.assertNotNull(realPath, "获得的 realPath 为空");

        // print
        logger.info("realPath=[{}]", realPath);
    }
}
