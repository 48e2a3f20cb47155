/*
 * Keeps per-type host lists in SharedPreferences and chooses which host a caller should use.
 * initHosts must run first: it opens the preferences and, on first run only, parses an XML
 * resource and passes its root to updateHosts, which stores each child element as an XML string
 * under its name attribute. getHost parses that string again and prefers a host it has never
 * handed out. Otherwise it returns the listed host with the lowest recorded response time that has
 * no active failure. setResponseTime and setError feed that choice by writing keys built from the
 * host type and the URL's host part.
 */
package com.renvolia.framework.utils.dynamichost

import android.content.Context
import android.content.SharedPreferences
import com.renvolia.framework.utils.extensions.forEach
import com.renvolia.framework.utils.logging.d
import com.renvolia.framework.utils.logging.e
import java.io.StringReader
import java.io.StringWriter
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

object DynamicHostManager {

    private const val HOST_SETTINGS = "HostSettings"
    private const val INITIALISED = "Initialised"

    /**
     * Stays null until initHosts runs; until then every method here skips its preference reads and
     * writes, and getHost returns null.
     */
    private var hostSettings: SharedPreferences? = null

    fun initHosts(context: Context, dynamicHostsRes: Int) {
        d("initHosts()")
        hostSettings = context.getSharedPreferences(HOST_SETTINGS, Context.MODE_PRIVATE)
        hostSettings?.let {
            // The flag is written only after updateHosts finishes, so once it exists the resource
            // is not read again and stored selection, error and timing keys are kept.
            if (!it.contains(INITIALISED)) {
                try {
                    val dbf = DocumentBuilderFactory.newInstance()
                    dbf.isNamespaceAware = true
                    val doc = dbf.newDocumentBuilder().parse(InputSource(context.resources.openRawResource(dynamicHostsRes)))
                    updateHosts(doc.documentElement)
                } catch (e: Exception) {
                    // A failed parse leaves the flag unset, so the next initHosts call tries the
                    // resource again.
                    it.e("Exception: ${e.message}")
                }
            }
        }
    }

    fun updateHosts(hostXml: Element) {
        d("updateHosts()")
        try {
            // Only element children are stored; whitespace and comment nodes between them are
            // ignored, and a later child with the same name attribute overwrites an earlier one.
            hostXml.childNodes?.forEach { node ->
                if (node is Element) {
                    val buffer = StringWriter()
                    val serializer = TransformerFactory.newInstance().newTransformer()
                    serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
                    // Each child is written out as its own XML fragment with no declaration, and
                    // getHost parses that string back as a whole document.
                    serializer.transform(DOMSource(node), StreamResult(buffer))
                    val name = node.getAttribute("name")
                    with(hostSettings?.edit()) {
                        this?.putString(name, buffer.toString())
                        // Each element is committed separately, so a transform failure partway
                        // leaves earlier elements stored but the flag below unset.
                        this?.commit()
                    }
                }
            }
            // The flag is set even when no child was stored, which still stops initHosts from
            // reading the resource again.
            with(hostSettings?.edit()) {
                this?.putBoolean(INITIALISED, true)
                this?.commit()
            }
        } catch (e: TransformerException) {
            e("TransformerException: ${e.message}")
        }
    }

    fun getHost(hostType: String): DynamicHost? {
        hostSettings?.let {
            it.d("getHost($hostType)")
            if (hostSettings?.contains(hostType) == true) {
                // An empty hostName marks that no host has been chosen yet; timeout keeps the
                // class default until the attribute below overwrites it.
                val dynamicHost = DynamicHost(hostName = "")
                val dbf = DocumentBuilderFactory.newInstance()
                try {
                    val docBuilder = dbf.newDocumentBuilder()
                    val inputSource = InputSource()
                    inputSource.characterStream = StringReader(it.getString(hostType, ""))
                    val doc = docBuilder.parse(inputSource)
                    val xPath = XPathFactory.newInstance().newXPath()
                    try {
                        doc.documentElement?.let { el ->
                            dynamicHost.timeout = el.getAttribute("defaultTimeout").toInt()
                            val exclusionTimeAfterFailure = el.getAttribute("exclusionTimeAfterFailure").toInt()
                            var fastResponseTimeIdx = 0
                            var fastResponseTime = -1L
                            var currHostIdx = 0
                            val hostList = xPath.evaluate("host", el, XPathConstants.NODESET) as? NodeList
                            hostList?.forEach { currElement ->
                                if (dynamicHost.hostName.isNotEmpty()) return@forEach
                                val currHost = (currElement as? Element)?.getAttribute("name")
                                // Each host is handed out once through its _selected key before
                                // response times matter, so untried hosts win in list order.
                                if (it.contains("${hostType}_${currHost}_selected")) {
                                    if (it.contains("${hostType}_${currHost}_errortime")) {
                                        val errorTimeInLong = it.getLong("${hostType}_${currHost}_errortime", -1L)
                                        val nowInLong = Date().time
                                        // exclusionTimeAfterFailure is added directly to a
                                        // millisecond timestamp. For example, with an error at
                                        // 1000, an exclusion of 500 and now at 1600, 1500 < 1600,
                                        // so the error key is removed. At now 1400 the host stays
                                        // excluded.
                                        if (errorTimeInLong + exclusionTimeAfterFailure < nowInLong) {
                                            // Okay to use. Hasn't failed recently - Remove the previous failure
                                            with(it.edit()) {
                                                this.remove("${hostType}_${currHost}_errortime")
                                                // apply writes in the background, unlike the commit
                                                // calls elsewhere here.
                                                this.apply()
                                            }
                                        } else {
                                            // Do nothing. Too soon to reuse this one after failure - keep the failure and move on. Try the next one.
                                        }
                                    }
                                } else {
                                    // Select this one, it's never been used before
                                    with(it.edit()) {
                                        this.putBoolean("${hostType}_${currHost}_selected", true)
                                        this.commit()
                                    }
                                    dynamicHost.hostName = currHost ?: ""
                                    it.d("${dynamicHost.hostName}: Selected (Unused)")
                                    // This only skips to the next element; later hosts are skipped
                                    // once hostName is set.
                                    return@forEach
                                }
                                if (it.contains("${hostType}_${currHost}_responsetime")) {
                                    val responseTime = it.getLong("${hostType}_${currHost}_responsetime", -1L)
                                    // The errortime check runs after the removal above, so only
                                    // hosts still inside their window are skipped. For example,
                                    // with A at 200, B at 120 with a fresh error and C at 150, A
                                    // is taken first and then C replaces it, giving index 2.
                                    if ((fastResponseTime == -1L || responseTime < fastResponseTime) && !it.contains("${hostType}_${currHost}_errortime")) {
                                        fastResponseTime = responseTime
                                        fastResponseTimeIdx = currHostIdx
                                    }
                                }
                                // The index advances for every host that reaches this point, so it
                                // matches the host's position in hostList.
                                currHostIdx++
                            }

                            // All hosts have been used at least once: pick the fastest one
                            return when {
                                dynamicHost.hostName.isNotEmpty() -> dynamicHost

                                else -> {
                                    // If no host qualified, for example because all are excluded,
                                    // the index stays 0 and the first listed host is returned; an
                                    // empty or missing list falls back to the default host name.
                                    dynamicHost.hostName =
                                        (hostList?.item(fastResponseTimeIdx) as? Element)?.getAttribute("name") ?: DynamicHost().hostName
                                    it.d("${dynamicHost.hostName}: Selected (Best response time)")
                                    dynamicHost
                                }
                            }
                        }
                    } catch (e: XPathExpressionException) {
                        it.e("Error: ${e.message}")
                        return null
                    }

                    // Reached only when the parsed document has no root element.
                    return null
                } catch (e: Exception) {
                    it.e(e, "Error: ${e.message}")
                }
            }
        }

        // Reached when initHosts has not run, hostType has no stored list, or parsing threw.
        return null
    }

    fun setResponseTime(hostType: String, url: String, responseTime: Long) {
        d("setResponseTime($hostType, $url, $responseTime)")
        hostSettings?.let {
            try {
                val urlObject = URL(url)
                with(it.edit()) {
                    this.putLong("${hostType}_${urlObject.host}_responsetime", responseTime)
                    this.commit()
                }
            } catch (e: MalformedURLException) {
                it.e("Error: ${e.message}")
            }
        }
    }

    fun setError(hostType: String, url: String) {
        d("setError($hostType, $url)")
        hostSettings?.let {
            try {
                val urlObject = URL(url)
                with(it.edit()) {
                    // The current time in milliseconds starts this host's exclusion window, which
                    // getHost checks.
                    this.putLong("${hostType}_${urlObject.host}_errortime", Date().time)
                    this.commit()
                }
            } catch (e: MalformedURLException) {
                it.e("Error: ${e.message}")
            }
        }
    }

}
