package app.exitdialog;

// One promoted app shown on a page of the exit dialog's pager.
public class PromoApp {
    public String title, iconUrl, rating, description, installs, pictureUrl, playUrl, packageName;
}
