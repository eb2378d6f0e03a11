/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.d.d;

import javax.net.ssl.HostnameVerifier;

/** Checks a server's host name against its certificate. */
public interface i extends HostnameVerifier
{
}
