/*
 * Holds one entry's name, image, type, URL, jifen and description as plain strings, each read and
 * written through a getter and setter with no checks.
 */
package candy.Candy.Line;

/**
 * One entry of an offer wall.
 */
public class App {
	/**
	 * All six start null until their setter runs.
	 */
	private String name, img, type, url, jifen, desc;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getJifen() { return jifen; }
	public void setJifen(String jifen) { this.jifen = jifen; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
