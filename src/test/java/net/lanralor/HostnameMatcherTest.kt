/*
 * Checks HostnameMatcher.verifyHostname against one certificate built into the test. Every host is
 * run through the matcher and the whole map of answers is compared at once, so a failure shows all
 * the verdicts together.
 */
package net.lanralor

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.Assert.assertEquals
import org.junit.Test

class HostnameMatcherTest {
    /** A certificate made for this test: DNS example.com and *.example.org, IP 10.0.0.1. */
    private val certificate = CertificateFactory.getInstance("X.509").generateCertificate(
        """
        -----BEGIN CERTIFICATE-----
        MIIBrzCCAVWgAwIBAgIUe6mK9MDGLIlIcUrx3iOYvmwGtYYwCgYIKoZIzj0EAwIw
        FjEUMBIGA1UEAwwLZXhhbXBsZS5jb20wHhcNMjYxMjE2MTYxOTI0WhcNMzYxMjEz
        MTYxOTI0WjAWMRQwEgYDVQQDDAtleGFtcGxlLmNvbTBZMBMGByqGSM49AgEGCCqG
        SM49AwEHA0IABEKmnz75j7kyjZ5sFyGB4v+8BwF0k9g+k5aFL1xiJFJNtHtLMRe5
        qTj0g8vnw88K4FUw/LPaKFgGtCgL4NHXiPOjgYAwfjAdBgNVHQ4EFgQU95nX1whf
        B1VxOuvpi4Iizhg8IykwHwYDVR0jBBgwFoAU95nX1whfB1VxOuvpi4Iizhg8Iykw
        DwYDVR0TAQH/BAUwAwEB/zArBgNVHREEJDAiggtleGFtcGxlLmNvbYINKi5leGFt
        cGxlLm9yZ4cECgAAATAKBggqhkjOPQQDAgNIADBFAiBPtKzpVb1uaxJUDMJJUVxV
        ckUcuS+2VL37X1JvZX2NrgIhAJQ4NUkP+wYrRkjh61Fqf2NdxlhVDV5dekISN+gd
        Wrac
        -----END CERTIFICATE-----
        """.trimIndent().byteInputStream()
    ) as X509Certificate

    @Test
    fun aHostMatchesTheCertificatesNamesExactlyByWildcardOrAsAnIpAddress() {
        // The hosts cover each way a name can match or miss: an exact DNS name, the same name in
        // other letter case, one label under the wildcard, two labels under it, the wildcard's
        // bare base domain, the certificate's IP address, another IP, and an unrelated domain.
        val answers = listOf("example.com", "EXAMPLE.com", "www.example.org", "a.b.example.org", "example.org", "10.0.0.1", "10.0.0.2", "example.net")
            .associateWith { HostnameMatcher.verifyHostname(it, certificate) }
        // Map equality ignores order, so only each host's verdict counts here, not the order
        // associateWith kept.
        assertEquals(
            mapOf(
                "example.com" to true, "EXAMPLE.com" to true, "www.example.org" to true, "a.b.example.org" to false,
                "example.org" to false, "10.0.0.1" to true, "10.0.0.2" to false, "example.net" to false
            ),
            answers
        )
    }
}
