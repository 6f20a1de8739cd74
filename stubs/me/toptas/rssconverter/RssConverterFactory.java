// Stand-in for the RSS converter library, which no registry here serves: a Retrofit converter
// that parses an RSS 2.0 document's <item>s into an RssFeed.
package me.toptas.rssconverter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RssConverterFactory extends Converter.Factory {

    public static RssConverterFactory create() {
        return new RssConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != RssFeed.class) {
            return null;
        }
        return new Converter<ResponseBody, RssFeed>() {
            @Override
            public RssFeed convert(ResponseBody body) throws IOException {
                try {
                    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(body.byteStream()).getElementsByTagName("item");
                    List<RssItem> items = new ArrayList<>();
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element item = (Element) nodes.item(i);
                        items.add(new RssItem(text(item, "title"), text(item, "description"), text(item, "link")));
                    }
                    return new RssFeed(items);
                } catch (Exception e) {
                    throw new IOException("Not an RSS document", e);
                } finally {
                    body.close();
                }
            }
        };
    }

    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }
}
