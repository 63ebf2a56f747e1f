/*
 * Turns a label XML string into a list of PrintInfo objects in one pull-parser pass. Each Print
 * start tag creates a fresh PrintInfo and three lists. Tags inside it fill fields or append to
 * those lists, and the closing Print tag attaches the lists and adds the object to the result. The
 * loop walks events until END_DOCUMENT; any exception, including malformed XML, gives null instead
 * of a partial list.
 */
package cn.com.ixvodor.extapi.template;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtil {
    /**
     * 功能:从XML中 解析出 要打印的信息
     * <Label Name="CODE_74205_TD">
     *   <EntityTypeId>72951</EntityTypeId>
     *   <CodeImageType>1</CodeImageType>
     *   <LabelCodeType>2</LabelCodeType>
     *   <PrintContents>
     *     <Print type="0">
     *       <Type value="2694">IGS透传线路</Type>
     *       <cityA value ="GZH">广州海珠区</cityA>   	电路A端城市
     *       <cityZ value ="GZH">广州海珠区</cityZ>       电路Z端城市
     *       <circuitCode value ="GZH">广州海珠区</circuitCode>  RFS线路标识
     *       <Code value="">ISG00330011234</Code>        条形码信息
     *
     *       <Text name="mainCode" tips="ISG00330011234">ISG00330011234</Text>
     *       <Text name="mainName" tips="">CSB020001234</Text>
     *       <Text name="city" tips="" />
     *       <Text name="categaroy" tips="">二级类别2</Text>
     *       <Text name="main_selem" tips="">M1</Text>
     *       <Text name="isB" tips="">0</Text>
     *       </Print>
     * @param xmlFrom 要解析的XML
     * @return 打印信息列表，解析失败时为null
     */

    public static List<PrintInfo> getPrintInfos(String xmlFrom){

        // The parser is fed events one at a time; the nextText calls below advance it past an
        // element's text to that element's end tag.
        XmlPullParser parser = Xml.newPullParser();
        // Created on START_DOCUMENT, so a readable document with no Print yields an empty list
        // rather than null.
        List<PrintInfo> persons = null;
        // The Print being filled; null before the first Print and after each closing Print, which
        // the EntityTypeId block relies on to skip tags outside a Print.
        PrintInfo person = null;
        List<String> textList = null;
        List<String> namelist = null;
        List<String> codeList = null;

        try {
            String xml = xmlFrom;
            // The string is encoded as UTF-8 bytes and the parser is told the same encoding, so
            // its characters survive the round trip; a null xmlFrom throws here and ends in the
            // null return.
            InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();

            //循环读取每个 标签 , 比如 <aaa val="1" />
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        persons = new ArrayList<PrintInfo>();
                        break;
                    case XmlPullParser.START_TAG:
                        // A nested Print would replace the current object and lists, dropping what
                        // was collected so far.
                        if ("Print".equals(parser.getName())) {
                            person = new PrintInfo();
                            textList = new ArrayList<String>();
                            namelist = new ArrayList<String>();
                            codeList = new ArrayList<String>();
                        }
                        // Three tag names all land in the same field, so if a Print holds both
                        // Type and EntityTypeId, the one later in the document is kept.
                        if ("CodeType".equals(parser.getName())  || "Type".equals(parser.getName())    || "EntityTypeId".equals(parser.getName())) {
                            // These fields are written on the current Print. Outside a Print, such
                            // as the Label's own EntityTypeId, the tag is skipped.
                            if (person != null) {
                                String entityTypeId=parser.nextText();
                                person.setEntityTypeId(entityTypeId);
                            }
                        }
                        if (("Text").equals(parser.getName())) {
                            // A missing name attribute becomes an empty string, which keeps
                            // textList and namelist the same length and index-aligned; e.g. <Text
                            // name="city" tips="" /> adds "" to textList and "city" to namelist.
                            String text = parser.getAttributeValue("", "name");
                            text = text == null ? "" : text;
                            String text2 = new String(text);
                            textList.add(parser.nextText());
                            namelist.add(text2);
                        }
                        // Each QRCode or Code text is appended to codeList, while setCode keeps
                        // only the latest one.
                        if (("QRCode").equals(parser.getName()) || "Code".equals(parser.getName())) {
                            String text = parser.nextText();
                            codeList.add(text);
                            person.setCode(text);
                        }
                        if (("Account").equals(parser.getName())) {
                            person.setAccout(parser.nextText());
                        }
                        if (("Time").equals(parser.getName())) {
                            person.setTime(parser.nextText());
                        }
                        if (("SN").equals(parser.getName())) {
                            person.setSn(parser.nextText());
                        }
                        if (("fr").equals(parser.getName())) {
                            person.setFr(parser.nextText());
                        }
                        if (("to").equals(parser.getName())) {
                            person.setTo(parser.nextText());
                        }
                        if (("customName").equals(parser.getName())) {
                            person.setCustomName(parser.nextText());
                        }
                        if (("serviceLevel").equals(parser.getName())) {
                            person.setServiceLevel(parser.nextText());
                        }
                        if (("BizSecurityLv").equals(parser.getName())) {
                            person.setBizSecurityLv(parser.nextText());
                        }
                        if (("product").equals(parser.getName())) {
                            person.setProduct(parser.nextText());
                        }
                        if (("bandWidth").equals(parser.getName())) {
                            person.setBandWidth(parser.nextText());
                        }
                        // Both spellings are matched and stored through separate setters.
                        if (("bandwidth").equals(parser.getName())) {
                            person.setBandwidth(parser.nextText());
                        }
                        if (("serviceId").equals(parser.getName())) {
                            person.setServiceId(parser.nextText());
                        }
                        if (("cityA").equals(parser.getName())) {
                            person.setCityA(parser.nextText());
                        }
                        if (("cityZ").equals(parser.getName())) {
                            person.setCityZ(parser.nextText());
                        }
                        if (("circuitCode").equals(parser.getName())) {
                            person.setCircuitCode(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only the closing Print tag commits the object, so a Print left unclosed
                        // never reaches the list.
                        if ("Print".equals(parser.getName())) {
                            person.setTextList(textList);
                            persons.add(person);
                            person.setNamelist(namelist);
                            person.setCodeList(codeList);
                            // Cleared so that an EntityTypeId, Type or CodeType tag after this
                            // Print is not written onto it.
                            person=null;
                        }
                        break;
                    default:
                        break;
                }
                // Elements read with nextText leave the parser on their END_TAG, so this call
                // moves past it without the switch seeing that end tag; Print is never read that
                // way, so its end tag is always handled.
                eventType = parser.next();
            }
            is.close();
            return persons;
        } catch (Exception e) {
            // Parser and encoding errors are printed and turned into a null result, which callers
            // must check for.
            e.printStackTrace();
            persons=null;
        }
        return persons;
    }

}
