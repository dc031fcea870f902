/*
 * Extracts short anchor texts from search-result HTML as SearchItems. parseSearchResults chooses
 * which parts of the page to scan, and parseLinks pulls, filters and caps the texts. Both return
 * null as soon as the keyword no longer equals the static token.
 */
package com.oa.eastfirst.util;

import com.oa.eastfirst.view.search.SearchItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlParser {

    public static String token = "";

	/**
	 * Reads the file in a single read call and decodes it with the platform charset; a missing
	 * file yields an empty string.
	 */
	public static String readFile(File f) {
		byte[] content = new byte[0];
		try {
			InputStream in = new FileInputStream(f);
			int count = (int) f.length();
			content = new byte[count];
			in.read(content, 0, count);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(content);
	}

	public static List<SearchItem> parseSearchResults(String html,final String keyword) {
        if(!keyword.equals(token))
            return null;
		List<SearchItem> result = new ArrayList<SearchItem>();
		// Without the marker text, the whole page is scanned. With it, only the pieces after each
		// marker are scanned, and the text before the first marker is skipped.
		if (!html.contains("相关搜索")) {
            if(!keyword.equals(token))
                return null;
			List<SearchItem> links = parseLinks(html,keyword);
			if (links == null)
				return null;
			result.addAll(links);
		} else {
			String[] content = html.split("相关搜索");
			// For example, a page ending right at its only marker splits into one piece, since
			// split drops the trailing empty string, so the result is empty.
			if(content!=null && content.length>1)
			for (int j = 1; j < content.length; j++) {
                if(!keyword.equals(token))
                    return null;
				// parseLinks keeps at most 4 items per piece, so three pieces give at most 12. A
				// null from it means the token changed, and the whole result becomes null.
				List<SearchItem> links = parseLinks(content[j],keyword);
				if (links == null)
					return null;
				result.addAll(links);
				if (result.size() >= 20)
					return result;
			}
		}
		return result;
	}

	public static boolean isNumeric(String str){
		// The pattern also accepts the empty string, so an anchor with no text counts as numeric
		// and is skipped.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	public static String stripTags(String html) {
		return html.replaceAll("<.*?>", "");
	}
   
	public static List<SearchItem> parseLinks(String html,final String keyword) {
		List<SearchItem> result = new ArrayList<SearchItem>();
		// Matches an anchor whose href is double-quoted, single-quoted or bare, capturing its
		// inner text up to the first closing tag; DOTALL lets a match span lines.
		String regex = "<a[^>]*href=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?)</a>";
		Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);
		while (matcher.find()) {
			Pattern.compile(regex);
			Matcher regexMather = pattern.matcher(matcher.group());
            if(!keyword.equals(token))
                return null;
			while (regexMather.find()) {
                if(!keyword.equals(token))
                    return null;
				// Filtering uses the stripped, trimmed text. It must be new, non-numeric, not an
				// excluded label, and free of fragments that suggest markup, URLs or script, and
				// fewer than 4 items may be kept so far.
				String text = stripTags(regexMather.group()).trim();
				if (result.size() < 4 
						&& !containsTitle(result, text)
						&& !text.equals("下一页&gt;")
						&& !text.equals("上一页&gt;")
						&& !isNumeric(text)
						&& !text.equals("帮助")
						&& !text.equals("给百度提建议")
						&& !text.equals("举报")
						&& !text.equals("百度首页")
						&& !text.equals("登录")
						&& !text.equals("注册")
						&& !text.equals("设置")
						&& !text.equals("更多产品")
						&& !text.equals("关闭")
						&& !text.equals("贴吧")
						&& !text.equals("手写")
						&& !text.contains("更多")
						&& !text.equals("地图")
						&& !text.equals("新闻")
						&& !text.equals("音乐")
						&& !text.equals("文库")
						&& !text.equals("图片")
						&& !text.equals("视频")
						&& !text.equals("拼音")
						&& !text.equals("立即播放")
						&& !text.equals("hao123")
						&& !text.equals("糯米")
						&& !text.equals("知道")
						&& !text.contains("href")
						&& !text.contains("http")
						&& !text.contains("www.")
						&& !text.contains("quot")
						&& !text.contains("百度快照")
						&& !text.contains(".com")
						&& !text.contains("&nbsp")
						&& !text.contains("\n")
						&& !text.contains("\r")
						&& !text.contains("result.")
						&& !text.contains(".subByte")
						&& !text.contains("#")
						&& !text.contains("{")
						&& !text.contains("title")
						&& !text.contains("我来出题")
						&& !text.contains("true")
						&& !text.contains("html")
						&& !text.contains("&gt")
						&& !text.contains("+=")) {
                    if(!keyword.equals(token))
                        return null;
					SearchItem s = new SearchItem();
					s.text = stripTags(regexMather.group());
					result.add(s);
				}
				if (result.size() >= 20)
					return result;
			}

		}
		return result;
	}

	private static boolean containsTitle(List<SearchItem> items, String text) {
		for (SearchItem item : items) {
			if (text.equals(item.text.trim())) {
				return true;
			}
		}
		return false;
	}

}
