/*
 * Describes one plugin with five strings and converts them to and from protobuf bytes. writeTo and
 * computeSerializedSize put the fields into an array in field order and number them by position.
 * mergeFrom matches each tag back to its field one case at a time.
 */
package com.iflytek.inputmethod.blc.pb.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

/**
 * One plugin of the plugin-list reply: its id (1), name (2), description (3), version (4) and
 * download URL (5). "" means absent.
 */
public final class PluginProtos$PluginResItem
  extends MessageNano
{
  public String id;
  public String name;
  public String desc;
  public String version;
  public String downUrl;

  public PluginProtos$PluginResItem()
  {
    clear();
  }

  public PluginProtos$PluginResItem clear()
  {
    this.id = "";
    this.name = "";
    this.desc = "";
    this.version = "";
    this.downUrl = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    // Array position plus one is the field number: id at index 0 goes out as field 1 and downUrl
    // at index 4 as field 5. Reordering this array renumbers the wire fields, so it must stay in
    // step with the array in computeSerializedSize and with the tags in mergeFrom.
    String[] values = {this.id, this.name, this.desc, this.version, this.downUrl};
    for (int field = 1; field <= values.length; field++) {
      if (!values[field - 1].equals("")) {
        paramCodedWriter.writeString(field, values[field - 1]);
      }
    }
    super.writeTo(paramCodedWriter);
  }

  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    // Uses the same order and empty check as writeTo; a name of "abc" adds 1 tag byte, 1 length
    // byte and 3 data bytes, 5 in all.
    String[] values = {this.id, this.name, this.desc, this.version, this.downUrl};
    for (int field = 1; field <= values.length; field++) {
      if (!values[field - 1].equals("")) {
        i += CodedWriter.computeStringSize(field, values[field - 1]);
      }
    }
    return i;
  }

  @Override
  public PluginProtos$PluginResItem mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0:
        return this;
      case 10:
        this.id = paramCodedReader.readString();
        break;
      case 18:
        this.name = paramCodedReader.readString();
        break;
      case 26:
        this.desc = paramCodedReader.readString();
        break;
      case 34:
        this.version = paramCodedReader.readString();
        break;
      case 42:
        this.downUrl = paramCodedReader.readString();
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
