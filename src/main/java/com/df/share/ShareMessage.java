/*
 * Plain holder for a share title and body text, carried as Message.obj.
 */
package com.df.share;

public class ShareMessage 
{
    public String title;
    public String msg;
}
