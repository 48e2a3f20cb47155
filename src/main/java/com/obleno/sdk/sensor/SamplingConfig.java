/*
 * Holds a sensor's sampling frequency and latency, given directly or read from the `frequency` and
 * `latency` child elements of an XML DOM node, with each parsed value passed to clamp with lower
 * bound 0.
 */
package com.obleno.sdk.sensor;

import com.obleno.sdk.util.InteractiveAdsUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SamplingConfig {

    public int frequency = 0;
    public int latency = 0;

    public SamplingConfig() { frequency = 0; latency = 0; }
    public SamplingConfig(int freq) {frequency = freq; latency = 0;}

    /**
     * Starts from the field defaults of 0, so a missing element keeps 0 and a repeated element
     * overrides the earlier one; text that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public SamplingConfig(Node node) {
        NodeList children = node.getChildNodes();
        int freq = frequency;
        int lat = latency;
        for (int i = 0; i < children.getLength(); ++i) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("frequency")) {
                freq = InteractiveAdsUtils.clamp(Integer.valueOf(n.getChildNodes().item(0).getTextContent()), 0, 1000000);
            }
            else if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("latency")) {
                lat = InteractiveAdsUtils.clamp(Integer.valueOf(n.getChildNodes().item(0).getTextContent()), 0, Integer.MAX_VALUE);
            }
        }
        frequency = freq;
        latency = lat;
    }
}
