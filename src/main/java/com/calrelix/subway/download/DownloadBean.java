/*
 * Mutable record of one data download: source URL, target path, progress percent and a numeric
 * state that DownloadTask and TaskHandler update as the download moves on.
 */
package com.calrelix.subway.download;

public class DownloadBean {
	public String dataUrl;
	/**
	 * -1 means not yet run; DownloadTask.run only starts a bean in this state.
	 */
	public int state = -1;
	public String name;
	public String version;
	public String localPath;
	public int percent = 0;
	public int id;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		DownloadBean other = (DownloadBean) o;
		if (this.id != other.id)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public String toString() {
		return "DownloadBean [dataUrl=" + dataUrl + ", state=" + state + ", name=" + name + ", version=" + version
				+ ", localPath=" + localPath + ", percent=" + percent + ", id=" + id + "]";
	}

	
}
