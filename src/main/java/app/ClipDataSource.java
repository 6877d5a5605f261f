/*
 * Supplies the entry count and the text at a position for the clipboard list adapter.
 */
package app;

public interface ClipDataSource
{
    int getCount();
    
    String getItem(int position);
}
