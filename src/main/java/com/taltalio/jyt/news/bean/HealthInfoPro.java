/*
 * Holds the health news page's content as nine separately settable lists of HealthInfoDTO, one per
 * section named in the field comments, on top of whatever BaseDTO carries. Each getter returns the
 * stored list reference and each setter stores the given reference. A list that was never set
 * reads back as null, so callers must check before iterating.
 */
package com.taltalio.jyt.news.bean;

import com.taltalio.jyt.base.bean.BaseDTO;

import java.util.List;

/**
 * No field is initialised here, so a freshly constructed instance has all nine sections null until
 * a setter runs. The sections are independent of one another, and any of them may be absent while
 * others are filled.
 */
public class HealthInfoPro extends BaseDTO
{
	private List<HealthInfoDTO> hotNews;//热点资讯
	
	private List<HealthInfoDTO> knowledgeClass;//知识大讲堂
	
	private List<HealthInfoDTO> healthHeadline;//健康头条
	
	private List<HealthInfoDTO> healthInfoBaike;//健康百科
	
	private List<HealthInfoDTO> healthScience;//健康科普
	
	private List<HealthInfoDTO> healthSelfTest;//健康自测
	
	private List<HealthInfoDTO> news;//实时资讯
	
	private List<HealthInfoDTO> notice;//通知通告
	
	private List<HealthInfoDTO> slideshow;//轮播图

	public List<HealthInfoDTO> getHotNews() {
		return hotNews;
	}

	public void setHotNews(List<HealthInfoDTO> hotNews) {
		this.hotNews = hotNews;
	}

	public List<HealthInfoDTO> getKnowledgeClass() {
		return knowledgeClass;
	}

	public void setKnowledgeClass(List<HealthInfoDTO> knowledgeClass) {
		this.knowledgeClass = knowledgeClass;
	}

	public List<HealthInfoDTO> getHealthHeadline() {
		return healthHeadline;
	}

	public void setHealthHeadline(List<HealthInfoDTO> healthHeadline) {
		this.healthHeadline = healthHeadline;
	}

	public List<HealthInfoDTO> getHealthInfoBaike() {
		return healthInfoBaike;
	}

	public void setHealthInfoBaike(List<HealthInfoDTO> healthInfoBaike) {
		this.healthInfoBaike = healthInfoBaike;
	}

	public List<HealthInfoDTO> getHealthScience() {
		return healthScience;
	}

	public void setHealthScience(List<HealthInfoDTO> healthScience) {
		this.healthScience = healthScience;
	}

	public List<HealthInfoDTO> getHealthSelfTest() {
		return healthSelfTest;
	}

	public void setHealthSelfTest(List<HealthInfoDTO> healthSelfTest) {
		this.healthSelfTest = healthSelfTest;
	}

	public List<HealthInfoDTO> getNews() {
		return news;
	}

	public void setNews(List<HealthInfoDTO> news) {
		this.news = news;
	}

	public List<HealthInfoDTO> getNotice() {
		return notice;
	}

	public void setNotice(List<HealthInfoDTO> notice) {
		this.notice = notice;
	}

	public List<HealthInfoDTO> getSlideshow() {
		return slideshow;
	}

	public void setSlideshow(List<HealthInfoDTO> slideshow) {
		this.slideshow = slideshow;
	}
	
}
