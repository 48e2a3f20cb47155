/*
 * Pairs a SensorType with a SamplingConfig and builds lists of them from XML. parseSensors takes
 * the first node of the list it is given, finds every descendant `sensor` element, and reads each
 * one's `name` child to choose the type, while SamplingConfig reads the same element for frequency
 * and latency. Elements with no `name` child are skipped.
 */
package com.obleno.sdk.sensor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SensorEntry {
    /**
     * Fallback list holding one accelerometer entry at frequency 45, filled once when the class
     * loads.
     */
    public static final List<SensorEntry> emptySensors = new ArrayList<SensorEntry>() {{
        add(new SensorEntry(SensorType.ACCELEROMETER, new SamplingConfig(45)));
    }};

    public SensorType type;
    public SamplingConfig config;

    public SensorEntry(SensorType st, SamplingConfig sc) {
        type = st;
        config = sc;
    }

    /**
     * type is null when the name matches no SensorType; such entries are still returned, and
     * SensorCollector later skips them with a logged error.
     */
    private SensorEntry(Node node, String sType) {
        type = SensorType.fromName(sType);
        config = new SamplingConfig(node);
    }

    private static SensorEntry parseSensor(Node node) {
        String name = readName(node);
        if (name == null)
            return null;
        return new SensorEntry(node, name);
    }

    public static List<SensorEntry> parseSensors(NodeList sensorsElems) {
        List<SensorEntry> sensors = new ArrayList<SensorEntry>();
        // An empty NodeList gives null from item(0), so the method returns null rather than an
        // empty list; an empty list means a container was found but held no usable sensors.
        Element sensorElement = (Element)sensorsElems.item(0);
        if (sensorElement != null) {
            NodeList sensorsNodes = sensorElement.getElementsByTagName("sensor");
            for (int i = 0; i < sensorsNodes.getLength(); ++i) {
                Node node = sensorsNodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    SensorEntry sensor = parseSensor(node);
                    if (sensor != null)
                            sensors.add(sensor);
                }
            }
            return sensors;
        }
        return null;
    }

    private static String readName(Node node) {
        NodeList childNodes = node.getChildNodes();
        for (int j = 0; j < childNodes.getLength(); ++j) {
            Node chNode = childNodes.item(j);
            if (chNode.getNodeType() == Node.ELEMENT_NODE && chNode.getNodeName().equals("name")) {
                // Takes the text of the name element's first child; an empty name element has no
                // child, so item(0) returns null and this throws NullPointerException.
                return chNode.getChildNodes().item(0).getTextContent();
            }
        }
        return null;
    }
}
