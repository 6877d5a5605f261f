/*
 * Wraps a list of plugin items and converts it to and from protobuf bytes, sending each item as
 * its own length-delimited field 1 entry. mergeFrom appends every item it meets, so the array
 * order matches the wire order. writeTo and computeSerializedSize walk the array in that same
 * order.
 */
package com.iflytek.inputmethod.blc.pb.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

/**
 * One category of the plugin-list reply: its plugins (field 1, repeated).
 */
public final class PluginProtos$PluginCategory
  extends MessageNano
{
  public PluginProtos$PluginResItem[] res;

  public PluginProtos$PluginCategory()
  {
    clear();
  }

  public PluginProtos$PluginCategory clear()
  {
    // An empty array, not null, so the loops in writeTo and computeSerializedSize run zero times
    // for a category with no plugins.
    this.res = new PluginProtos$PluginResItem[0];
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    for (PluginProtos$PluginResItem item : this.res) {
      paramCodedWriter.writeMessage(1, item);
    }
    super.writeTo(paramCodedWriter);
  }

  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    for (PluginProtos$PluginResItem item : this.res) {
      i += CodedWriter.computeMessageSize(1, item);
    }
    return i;
  }

  @Override
  public PluginProtos$PluginCategory mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0:
        return this;
      case 10:
        PluginProtos$PluginResItem item = new PluginProtos$PluginResItem();
        paramCodedReader.readMessage(item);
        // The array grows by one slot per item and is copied each time: three items cost copies of
        // length 1, 2 and 3.
        this.res = Arrays.copyOf(this.res, this.res.length + 1);
        this.res[this.res.length - 1] = item;
        break;
      default:
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
}
