// Stand-in for Restlet's org.restlet.resource.Get annotation. Here it is a JAX-RS method designator,
// so a resource method marked @Get answers HTTP GET like one marked javax.ws.rs.GET.
package org.restlet.resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.HttpMethod;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@HttpMethod(HttpMethod.GET)
public @interface Get {
}
