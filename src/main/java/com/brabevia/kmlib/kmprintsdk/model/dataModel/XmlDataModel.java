/*
 * Turns an XML string into a list of entities for printing. The string is wrapped in a root if
 * needed, stripped of tabs and of spaces beside tags, and parsed with DOM. Each child of the
 * record container becomes one entity, and that child's own children become named cells. Text
 * cells are always numbered, while Code and QRCode cells are numbered only when a record repeats
 * them. The Activity overload returns one fixed sample record instead of reading anything.
 */
package com.brabevia.kmlib.kmprintsdk.model.dataModel;

import android.app.Activity;

import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmprintsdk.entity.DataCell;
import com.brabevia.kmlib.kmprintsdk.entity.DataEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlDataModel extends BaseDataModel {

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public List<DataEntity> getData(Activity c) {
        // Builds a single hard-coded record with four cells and never uses the Activity passed in.
        List<DataEntity> data=new ArrayList<DataEntity>();

        DataEntity dataEntity=new DataEntity();
        dataEntity.attrs=new ArrayList<>();
        dataEntity.attrs.add(new DataCell("printType","zxj"));
        dataEntity.attrs.add(new DataCell("1dCode","15100000000"));
        dataEntity.attrs.add(new DataCell("2dCode","boom sa ka la ka"));
        dataEntity.attrs.add(new DataCell("Text","多意外，在大道的你与我"));
        data.add(dataEntity);

        return data;
    }

    @Override
    public List<DataEntity> getData(String action) {
        return parseXML(action);
    }

    // XML解析生成List
    private List<DataEntity> parseXML(String str) {

        // This is a case-insensitive substring test anywhere in the text, so any mention of
        // "data", such as a <Data> root, skips the wrapping.
        if(!str.toLowerCase().contains("data")){
            str="<?xml version='1.0' encoding='utf-8'?><Data>"+str+"</Data>";
        }

        // Tabs are removed first. The loop below repeats until no space touches a tag, because one
        // replaceAll pass removes only one space per run: ">  a" becomes "> a", then ">a". Spaces
        // at the edges of text content are removed as well.
        str=str.replace("\t", "");

        //兼容处理
        while(str.indexOf("> ")!=-1 || str.indexOf(" <")!=-1){
            str=str.replaceAll("> ", ">");
            str=str.replaceAll(" <", "<");
        }


        List<DataEntity> datas = new ArrayList<DataEntity>();
        DataEntity data = null;

        // 创建一个DocumentBuilderFactory和一个DocumentBuilder
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // 禁止DOCTYPE声明，避免外部实体注入
        try {
            // If the parser lacks this feature, the failure is only logged and parsing goes on
            // without it.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            Clog.v(e.getMessage());
        }

        DocumentBuilder builder = null;

        try {
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            Clog.v(e.getMessage());
            e.printStackTrace();
            // Without a builder, null is returned. A parse error below gives an empty list
            // instead.
            return null;
        }

        // 通过DocumentBuilder的parse方法加载xml文件到dom输入流中

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes());

        try {
            // 获得文档对象模型
            Document document = builder.parse(byteArrayInputStream);
            // 得到文档的所有子节点

            NodeList result =document.getChildNodes();

            if(result.getLength()==0){
                return null;
            }

            // 根节点为Result时取其第一个子节点下的数据
            Node temp=result.item(0);
            // With a Result root, records are the children of its first child. A Result with no
            // children gives an empty list.
            if(temp.getNodeName().equals("Result")){
                Node first = temp.getChildNodes().item(0);
                if(first==null){
                    return datas;
                }
                result = first.getChildNodes();
            }else{
                result =temp.getChildNodes();
            }

            //遍历nodes
            for (int k = 0, len2 = result.getLength(); k < len2; k++) {
                // Each child node is a record. Every one of its children, of any DOM node type,
                // becomes a cell holding that node's text content and the node itself.
                Node node = result.item(k);
                // 获得节点的所有子节点
                NodeList nodeList = node.getChildNodes();


                data = new DataEntity();
                data.attrs=new ArrayList<>();

                // Code and QRCode children are counted first so the loop below knows whether to
                // number them. A single Code keeps its own name, but two become Code1 and Code2.
                int _code=0;
                for (int i = 0, len = nodeList.getLength(); i < len; i++) {
                    if(nodeList.item(i).getNodeName().equalsIgnoreCase("Code")){
                        _code++;
                    }
                }

                int _Qrcode=0;
                for (int i = 0, len = nodeList.getLength(); i < len; i++) {
                    if(nodeList.item(i).getNodeName().equalsIgnoreCase("QRCode")){
                        _Qrcode++;
                    }
                }

                int _text=0;
                int _mcode=0;
                int _qrcode=0;
                // 遍历循环节点的所有子节点
                for (int i = 0, len = nodeList.getLength(); i < len; i++) {
                    if(nodeList.item(i).getNodeName().equalsIgnoreCase("Text")){
                        _text++;
                        // Text is matched case-insensitively but is always stored as Text1, Text2
                        // and so on.
                        DataCell cell=new DataCell("Text" + _text, nodeList.item(i).getTextContent(),nodeList.item(i));
                        data.attrs.add(cell);

                    }else if(nodeList.item(i).getNodeName().equalsIgnoreCase("Code")){

                        if(_code>1){
                            _mcode++;

                            DataCell cell=new DataCell("Code" + _mcode,nodeList.item(i).getTextContent(),nodeList.item(i));
                            data.attrs.add(cell);

                        }else{
                            DataCell cell=new DataCell(nodeList.item(i).getNodeName(),nodeList.item(i).getTextContent(),nodeList.item(i));
                            data.attrs.add(cell);
                        }

                    }else if(nodeList.item(i).getNodeName().equalsIgnoreCase("QRCode")){
                        if(_Qrcode>1){
                            _qrcode++;

                            DataCell cell=new DataCell("QRCode" + _qrcode ,nodeList.item(i).getTextContent(),nodeList.item(i));
                            data.attrs.add(cell);

                        }else{
                            DataCell cell=new DataCell(nodeList.item(i).getNodeName(),nodeList.item(i).getTextContent(),nodeList.item(i));
                            data.attrs.add(cell);
                        }

                    }else{
                        DataCell cell=new DataCell(nodeList.item(i).getNodeName(),nodeList.item(i).getTextContent(),nodeList.item(i));
                        data.attrs.add(cell);
                    }


                }

                datas.add(data);
            }

        } catch (SAXException e) {
            // A parse failure is logged, and the still-empty list is returned.
            Clog.v(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Clog.v(e.getMessage());
        }

        return datas;

    }

    public void test(){
        // "xml" lacks "data", so it is wrapped as <Data>xml</Data>. Its single text child yields
        // one entity with no cells, and the result is discarded.
        XmlDataModel m=new XmlDataModel();
        m.getData("xml");
    }
}
