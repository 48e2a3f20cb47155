/*
 * Static helpers over the W3C DOM API. They parse an XML string into a Document with external
 * entity and external DTD loading switched off, then look up elements, text and attributes by tag
 * name and serialize nodes back to a string. Most lookups take a possibly null Element and log
 * through Logger, returning null or DEFAULT_VALUE rather than throwing. Because
 * getElementsByTagName searches all descendants, tag lookups match at any depth. findChildTagName
 * is the exception, since it inspects only direct children.
 */
package com.obleno.sdk.util;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlUtils {
	
	private static final String TAG = "f";

	public static final String DEFAULT_VALUE = null;
	
	
	/**
	 * Parses a String value into an integer. If string value is missing ("" or null), 0 is returned.
	 */
	public static int parseIntSafe(String s) {
		
		// A null or blank string gives 0. Any other non-numeric text throws NumberFormatException
		// from Integer.parseInt, and so does a number with surrounding spaces, because the trimmed
		// copy is used only for the blank check.
		if (s == null)
			return 0;
		if (s.trim().equals(""))
			return 0;

		return Integer.parseInt(s);
	}

	/**
	 * Get text of an element.
	 */
	public static String getNodeText(Element e) {
		
		String result="";
		
		if(e==null)
			return result;
		
		StringBuffer buf = new StringBuffer();
		NodeList children = e.getChildNodes();
		
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Text, CDATA and comment children are concatenated in order, so <a>x<!--y-->z</a>
			// gives "xyz". Child elements are left out, and each one prints a message to
			// System.err.
			if ((child.getNodeType() == Node.TEXT_NODE) || 
					(child.getNodeType() == Node.CDATA_SECTION_NODE) ||
					(child.getNodeType() == Node.COMMENT_NODE)) {
				
				buf.append(child.getNodeValue());
			
			} else {
				
				System.err.println("Mixed content! Skipping child element " + child.getNodeName());
			
			}
		}
		
		result = buf.toString();
		
		return result;
	}
	
	/**
	 * Gets the first non-empty text of an element (elements only) which matches the given tag.
	 */
	public static String getFirstTextByTag(Element e, String tag) {
		
		if(e!=null)
		{
			// Matches are descendants at any depth, taken in document order. The method returns
			// the untrimmed text of the first match whose trimmed text is non-empty, or null when
			// there is none.
			for(int i=0;i<e.getElementsByTagName(tag).getLength() && e.getElementsByTagName(tag).item(i).getNodeType()==Node.ELEMENT_NODE; i++)
			 {
				Element c = (Element) e.getElementsByTagName(tag).item(i);
			
				if ((c != null) && (getNodeText(c).trim().equals("")==false))
					return getNodeText(c);
			}
		}
		else
		{
			Logger.log(LoggingBehavior.ERRORS, TAG, "xml should exist");
		}
		return null;
	}
	
	public static Element getFirstElement(Element xml, String name)
	{
		return getFirstElementWithChild(xml,name, false);
	}
	/**
	 * Gets the first node (elements only) with the given tag name, if it has children; null otherwise.
	 */

	public static Element getFirstElementWithChild(Element xml, String name, boolean shouldHaveValue) {
		if(xml!=null)
		{
			// Only the first matching element decides the result. If it has no child nodes, null
			// is returned even when later matches have content.
			for(int i=0;i<xml.getElementsByTagName(name).getLength(); i++)
			{
				
				if(xml.getElementsByTagName(name).item(i).getNodeType()==Node.ELEMENT_NODE)
				{
					Element child = (Element) xml.getElementsByTagName(name).item(i);
					if(child==null||child.getFirstChild()==null)
					{
						if(child==null&&shouldHaveValue)
						{ 
							Logger.log(LoggingBehavior.ERRORS, TAG, "xml null");
							return null;
						}
						else
							if(shouldHaveValue&&child.getFirstChild()==null)
							{ 
								Logger.log(LoggingBehavior.ERRORS, TAG, "xml should have nodes");
								return null;
							}
						return null;
					}
					else
					{
						return child;
					}
				}
				
			}
		}
		// Reached when xml is null or when no element with this name exists.
		Logger.log(LoggingBehavior.ERRORS, TAG, "xml must exist");
		return null;
	}
 
		
	public static String getAttributeValue(Element xml, String attributeName)
	{
		return getAttributeOrLog(xml, attributeName, false);
	}
	
	/**
	 * Get the attribute of a tag, or null when it is missing. A null xml is always logged; a missing attribute is logged only when the canDefault flag is set.
	 */
	public static String getAttributeOrLog(Element xml, String attributeName, boolean canDefault)
	{
		if(xml!=null){
			String attributeValue = xml.getAttribute(attributeName);
			// DOM getAttribute gives "" for an absent attribute, so an absent attribute and an
			// empty one both map to DEFAULT_VALUE, which is null.
			if(	(attributeValue==null || attributeValue.equals("")) )
			{
				if(canDefault)
					Logger.log(LoggingBehavior.ERRORS, TAG, "NodeName "+xml.getNodeName()+" should contain attribute: "+attributeName);
				return DEFAULT_VALUE;
			}
			else
				return attributeValue;
		}
		else
		{
			if(!canDefault)
				Logger.log(LoggingBehavior.ERRORS, TAG, "null xml");
			else
				Logger.log(LoggingBehavior.ERRORS, TAG, "null xml");
			return DEFAULT_VALUE;
		}
	}

	public static String findFirstChildTag(Element xml, String tag1, String tag2)
	{
		String names [] ={tag1, tag2};
		return findChildTagName(xml, names);
	}
	
	public static  String findFirstChildTagOf3(Element xml, String tag1, String tag2, String tag3)
	{
		String names [] ={tag1, tag2, tag3};
		return findChildTagName(xml, names);
	}
	
	/**
	 * Attempts to determine if one of xml's element children is one of the nodes contained in "names"
	 * @param xml Xml Input
	 * @param names list of expected children
	 * @return The name recognized or null.
	 */
	private static String findChildTagName(Element xml, String [] names)
	{
		
		if(xml!=null)
		{
			int i=0;
			while( i< xml.getChildNodes().getLength() )
			{
				// Only direct children are examined. Children are taken in document order and each
				// is compared with every name, ignoring case, so the earliest matching child wins.
				// Its tag name is returned as spelled in the document, not as passed in.
				if(xml.getChildNodes().item(i).getNodeType()==Node.ELEMENT_NODE)
				{
					Element c= (Element)xml.getChildNodes().item(i);
					
					for(int j=0;j<names.length; j++ )
						if(names[j].equalsIgnoreCase(c.getTagName()))
							return c.getTagName();
				}
				i++;
			} 
			Logger.log(LoggingBehavior.ERRORS, TAG, "node should be one of the following"+names);
		}
		else
		{
			Logger.log(LoggingBehavior.ERRORS, TAG, "xml is null");
		}
		return DEFAULT_VALUE;
		
	}
	
	public static NodeList parseNodes(String xml) {
        
		 
		NodeList result=null;
        try{
        
        DocumentBuilderFactory factory =
                DocumentBuilderFactory.newInstance();
        // These features are switched off before the builder is created. A parser that lacks one
        // of them only logs it and goes on with its default behaviour.
        disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
        disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
        disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
        DocumentBuilder builder =
                factory.newDocumentBuilder();
        
        Document doc = parseDocument(builder, xml);
        
        	// Returns the Document's top-level nodes: the root element plus any top-level comments
        	// or processing instructions. Any exception, such as malformed XML, is logged and
        	// gives null.
        	result= doc.getChildNodes();
        }catch(Exception exc){

            Logger.log(LoggingBehavior.ERRORS, TAG, "ParserException:"+exc.toString());
        }
        
		return result;
    }

	
    private static void disableFeature(DocumentBuilderFactory factory, String feature) {
        try {
            factory.setFeature(feature, false);
        } catch (ParserConfigurationException exc) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Unsupported parser feature:" + feature);
        }
    }

    /**
     * Unlike parseNodes, this lets parse errors reach the caller, and it uses the caller's builder
     * configuration as it is.
     */
    public static Element parseElement(DocumentBuilder db, String xml) 
	throws IOException, SAXException {

    	
	    Document doc = parseDocument(db, xml);
	    return doc.getDocumentElement();
	
    }
    
    public static String getChildText(Element parent, String tag) {
		
    	return getFirstTextByTag(parent, tag);

    }
    public static ArrayList getTextList(Element parent, String tag) {
		
    	if(parent!=null)
    	{
	    	NodeList children = parent.getElementsByTagName(tag);
	    	
	    	// No matching tag, or matches that all have blank text, both give null rather than an
	    	// empty list.
	    	if(children.getLength() <=0)
	    	{
	    		Logger.log(LoggingBehavior.ERRORS, TAG, "node should exist["+tag+"]");
	    		return null;
	    	}
	    	
	    	if (children != null) {
				
				ArrayList<String> list = collectTexts(children);
				if(list.size()==0)
				{
					Logger.log(LoggingBehavior.ERRORS, TAG, "should have at least one["+tag+"]");
					return null;
				}
				
				if (list.size() > 0)
					return list;
			}
    	}
    	else
    	{
    		Logger.log(LoggingBehavior.ERRORS, TAG, "xml is null");
    	}
		
		return null;
    }
    private static ArrayList<String> collectTexts(NodeList nl) {
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			// Texts are stored untrimmed. Only the blank check uses the trimmed form.
			if ((!getNodeText(e).trim().equals("")) && (!getNodeText(e).trim().equals("")))
				texts.add(getNodeText(e));
		}
		return texts;
	}
    
    private static Document parseDocument(DocumentBuilder db, String xml) 
	throws IOException, SAXException {
	
		// String.getBytes encodes with the platform default charset. normalize then merges
		// adjacent text nodes and removes empty ones before any lookup runs.
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
		Document doc = db.parse(bais);
		doc.getDocumentElement().normalize();
		return doc;
    
    }
    
	public static String serializeNodes(NodeList nodes) {
		StringWriter stringWriter = new StringWriter();
		DOMSource domSource = new DOMSource();
		StreamResult streamResult = new StreamResult(stringWriter);
		// One Transformer and one StreamResult are reused for every node, so each node's markup is
		// appended in order to the same writer with no separator. If a transform fails, the text
		// written so far is still returned.
		try {
			
		    TransformerFactory transformerFactory = TransformerFactory.newInstance();
		    Transformer transformer = transformerFactory.newTransformer();
		    
		    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		    
		    // The XML declaration is omitted, so the concatenated fragments contain only node
		    // markup.
		    for (int i = 0; i < nodes.getLength(); i++) {
		    	domSource.setNode(nodes.item(i));
		    	transformer.transform(domSource, streamResult);
		    }
		
		} catch (Exception e){
			Logger.log(LoggingBehavior.ERRORS, TAG, "ParserException:"+e.toString());
		}
	    
	    return stringWriter.toString();
	}
	/**
	 * Finds the descendants with a specific tag name. A null xml is logged; missing tags are logged only when the canDefault flag is set.
	 */
	public static NodeList getElementsOrLog(Element xml, String tagName, boolean canDefault)
	{
		NodeList result=null;
		if(xml!=null)
		{
			NodeList tag = xml.getElementsByTagName(tagName);
				
			if(tag!=null)
			{
				result = tag;
			}
			else if( (tag==null || tag.getLength()==0) && canDefault)
			{
				Logger.log(LoggingBehavior.ERRORS, TAG, "error "+tagName+" should have nodes inside");
			}
		}
		else
		{
			Logger.log(LoggingBehavior.ERRORS, TAG, "null xml-no "+tagName+" found!");
		}
		return result;
	}

	public static NodeList getElementsByTag(Element e, String string) {
		return getElementsOrLog(e, string, false);
	}
	
	
	public static ArrayList<Node> getExtensionNodes(Element xml, String name)
	{
		ArrayList<Node> result = new ArrayList<Node>();
		
		if(xml!=null)
		{
			// canDefault is true, so an Extension search that yields nothing is logged.
			NodeList rawExtensions = getElementsOrLog(xml,"Extension",true);
			if(rawExtensions!=null)
				for(int i=0;i<rawExtensions.getLength();i++)
				{
					Element rawExtension =(Element)rawExtensions.item(i);
					Node extension=null;
					
					// A nested element with the requested tag name is preferred over a type
					// attribute that matches the name. An Extension with neither is skipped, and
					// the method returns an empty list rather than null when nothing matches.
					if(rawExtension!=null && rawExtension.getElementsByTagName(name).getLength()>0)
					{
						Logger.log(LoggingBehavior.ERRORS, TAG, "new extension found:"+name);
						// item(0) is the first matching descendant, which is added to the result.
						extension = rawExtension.getElementsByTagName(name).item(0);
					}
					else if(rawExtension!=null && rawExtension.getAttribute("type").equalsIgnoreCase(name))
					{
						Logger.log(LoggingBehavior.ERRORS, TAG, "new extension found::"+name);
						extension= rawExtension;
					}
					else
						continue;
					
					result.add(extension);
				}
			else
				Logger.log(LoggingBehavior.ERRORS, TAG, "No Extenstion tags were found!");
		}
		else
		{
			Logger.log(LoggingBehavior.ERRORS, TAG, "There is no Extension tag was provided");
		}
		
		return result;
			
	}
    
}
