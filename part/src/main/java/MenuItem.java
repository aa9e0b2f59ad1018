/**
 * Menu entry holding a title, exactly four option strings in slots 0 to 3 (any may be null), a
 * price and a level.
 */
public final class MenuItem {
    public String title;
    public String[] options;
    public int price;
    public int level;

    public MenuItem(String title, String option0, String option1, String option2, String option3, int price, int level, int flags) {
        this.options = new String[4];
        this.title = title;
        this.options[0] = option0;
        this.options[1] = option1;
        this.options[2] = option2;
        this.options[3] = option3;
        this.price = price;
        this.level = level;
    }
}
