/*
 * Describes one book with nine string fields and turns JSON text into list entries. json2Novel
 * reads the "booklist" array and builds a NovelInfo from each element. It wraps each one in a
 * TopNewsInfo, and the returned list keeps the array's order.
 */
package com.oa.eastfirst.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelInfo {

	private String authorname; // 作者姓名
	private String bookid; // 书籍id
	private String bookname;// 书名
	private String categoryid; // 分类id
	private String categoryname; // 分类名
	private String categoryurl; // 分类url
	private String imgurl; // 书籍封面地址
	private String introuction; // 书籍简介
	private String link; // 书籍详情页链接

	/**
	 * Returns an empty list, never null, when the text cannot be parsed or has no "booklist"
	 * array, because the JSONException is caught and only printed.
	 */
	public static ArrayList<TopNewsInfo> json2Novel( String text ) {
		ArrayList<TopNewsInfo> list = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject( text );// 新建json对象

			JSONArray jsonArray = jsonObject.getJSONArray( "booklist" );// 拿到json数据中数组如：[{},{},{},...]
			for ( int i = 0; i < jsonArray.length(); i++ ) {// 遍历数组
				TopNewsInfo info = new TopNewsInfo();
				NovelInfo novel = new NovelInfo();
				// Each element must be a JSON object; any other type makes this cast throw
				// ClassCastException, which the catch does not handle, so it reaches the caller.
				JSONObject jo = (JSONObject)jsonArray.get( i );// 拿出一个bean（数组里面的是json对象）
				// optString does not throw on a missing key, so a record with absent keys still
				// yields an entry, with a default value in those fields.
				novel.setBookid( jo.optString( "bookid" ) );// 获取到的bean封装到对象里面
				novel.setBookname( jo.optString( "bookname" ) );
				novel.setAuthorname( jo.optString( "authorname" ) );
				novel.setImgurl( jo.optString( "imgurl" ) );
				novel.setCategoryid( jo.optString( "categoryid" ) );
				novel.setCategoryname( jo.optString( "categoryname" ) );
				novel.setCategoryurl( jo.optString( "categoryurl" ) );
				// The key is read with the same spelling as the field, "introuction"; JSON using
				// another spelling leaves this field at its default.
				novel.setIntrouction( jo.optString( "introuction" ) );
				novel.setLink( jo.optString( "link" ) );
				info.setNovelInfo( novel );
				// Every entry gets the same type string "novel_flag" and the novel flag set to
				// true, and the book data travels inside it through setNovelInfo.
				info.setType( "novel_flag" );
				info.setNovel( true );
				list.add( info );// 将其保存集合中
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取作者名字
	 */

	public String getAuthorname() {
		return authorname;
	}

	/**
	 * 获取书id
	 */

	public String getBookid() {
		return bookid;
	}

	/**
	 * 获取书名
	 */

	public String getBookname() {
		return bookname;
	}

	/**
	 * 获取分类id
	 */

	public String getCategoryid() {
		return categoryid;
	}

	/**
	 * 获取分类名
	 */

	public String getCategoryname() {
		return categoryname;
	}

	/**
	 * 获取分类地址
	 */

	public String getCategoryurl() {
		return categoryurl;
	}

	/**
	 * 获取书籍封面地址
	 */

	public String getImgurl() {
		return imgurl;
	}

	/**
	 * 获取书籍简介
	 */

	public String getIntrouction() {
		return introuction;
	}

	/**
	 * 获取详情页链接
	 */

	public String getLink() {
		return link;
	}

	public void setAuthorname( String authorname ) {
		this.authorname = authorname;
	}

	public void setBookid( String bookid ) {
		this.bookid = bookid;
	}

	public void setBookname( String bookname ) {
		this.bookname = bookname;
	}

	public void setCategoryid( String categoryid ) {
		this.categoryid = categoryid;
	}

	public void setCategoryname( String categoryname ) {
		this.categoryname = categoryname;
	}

	public void setCategoryurl( String categoryurl ) {
		this.categoryurl = categoryurl;
	}

	public void setImgurl( String imgurl ) {
		this.imgurl = imgurl;
	}

	public void setIntrouction( String introuction ) {
		this.introuction = introuction;
	}

	public void setLink( String link ) {
		this.link = link;
	}

	@Override
	public String toString() {
		// Labels the output NovelEntity and prints all nine fields; a null field appears as
		// "null".
		return "NovelEntity [bookid=" + bookid + ", bookname=" + bookname
				+ ", authorname=" + authorname + ", imgurl=" + imgurl + ", categoryid=" + categoryid
				+ ", categoryname=" + categoryname + ", categoryurl=" + categoryurl + ", introuction=" + introuction
				+ ", link=" + link + "]";
	}

}
